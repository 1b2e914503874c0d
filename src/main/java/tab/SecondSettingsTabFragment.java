package tab;

import androidx.fragment.app.Fragment;

/**
 * Tab of the pagers; its contents are not part of this code.
 */
public class SecondSettingsTabFragment extends Fragment {
}
