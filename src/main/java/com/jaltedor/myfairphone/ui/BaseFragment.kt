package com.jaltedor.myfairphone.ui

import androidx.fragment.app.Fragment

/**
 * Parent class of all [Fragment] implementations.
 */
abstract class BaseFragment : Fragment()
