package app.core

class CoreHolder private constructor()
