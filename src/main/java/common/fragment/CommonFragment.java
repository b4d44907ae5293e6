/*
 * Plain Fragment subclass with no members; profile pages extend it.
 */
package common.fragment;

import androidx.fragment.app.Fragment;

public class CommonFragment extends Fragment {
}
