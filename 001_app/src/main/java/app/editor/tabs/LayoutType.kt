package app.editor.tabs

/** How the problem editor shows the description and the code. */
enum class LayoutType { Tabs, LeftRight, TopBottom }

/** A split layout with the order of its two sides. */
enum class LayoutKind {
    TopBottomLayout_Problem_Code, TopBottomLayout_Code_Problem, LeftRightLayout_Code_Problem, LeftRightLayout_Problem_Code
}
