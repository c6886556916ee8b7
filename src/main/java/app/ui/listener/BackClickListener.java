package app.ui.listener;

import android.view.View;

import com.solvivex.toolkitx.core.activity.StandardActivity.ActivityHost;

/**
 * Go back.
 */
public final class BackClickListener implements View.OnClickListener {

    public final ActivityHost host;

    /**
     * Constructor.
     *
     * @param host The host.
     */
    public BackClickListener(final ActivityHost host) {
        this.host = host;
    }

    /**
     * Any click, whatever the view, runs onBackPressed on the host's activity, as the system back key
     * would.
     */
    @Override
    public void onClick(View view) {
        this.host.getActivity().onBackPressed();
    }

}
