package app.core

import app.model.LoadMode

/** A problem being shown, with how its pages load. */
class Candidate(val mode: LoadMode)
