package page;

import androidx.fragment.app.Fragment;

/**
 * Page of the pagers; its contents are not part of this code.
 */
public class DtDiffFragment2 extends Fragment {
}
