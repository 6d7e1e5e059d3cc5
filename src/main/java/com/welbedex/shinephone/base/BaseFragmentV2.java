package com.welbedex.shinephone.base;

import androidx.fragment.app.Fragment;

/**
 * Base of the fragments that build their own view in onCreateView.
 */
public abstract class BaseFragmentV2 extends Fragment {
}
