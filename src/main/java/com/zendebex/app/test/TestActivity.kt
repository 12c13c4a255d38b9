/*
 * Declares an AppCompatActivity that adds no members of its own.
 */
package com.zendebex.app.test

import androidx.appcompat.app.AppCompatActivity

class TestActivity : AppCompatActivity()
