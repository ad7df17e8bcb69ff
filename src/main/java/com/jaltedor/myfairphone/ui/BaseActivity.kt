package com.jaltedor.myfairphone.ui

import androidx.appcompat.app.AppCompatActivity

/**
 * Parent class of all [AppCompatActivity] implementations.
 */
abstract class BaseActivity : AppCompatActivity()
