package com.garrilix.xlss.activity

import androidx.appcompat.app.AppCompatActivity

/** The tool pages' home, opened by the splash while KEY_TO_MAIN_ACTIVITY is 1. */
class ToolWebActivity : AppCompatActivity()
