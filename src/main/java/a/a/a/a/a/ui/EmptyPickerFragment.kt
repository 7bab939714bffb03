package a.a.a.a.a.ui

import androidx.fragment.app.Fragment

/** The blank page shown for an unknown picker type. */
internal class EmptyPickerFragment : Fragment()
