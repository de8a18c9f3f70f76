package com.garrilix.mvvm.ui

import androidx.appcompat.app.AppCompatActivity

/** The main page host, at route "/library_mvvm/MainActivity". */
class MainActivity : AppCompatActivity()
