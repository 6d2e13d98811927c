/*
 * Fragment for the APK manager screen: it inflates the page and a separate header, looks up the
 * title bar, clean button, trash icon, empty page and list, then attaches itself to the presenter
 * at index 0 of the host activity. The presenter drives the page through the HeaderView methods,
 * and the click listeners call back into this fragment or its presenter. The presenter is attached
 * in onViewCreated, then detached and dropped in onDestroyView.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import core.android.business.LayoutIds;
import core.android.business.ResourceIds;
import core.android.business.StringIds;
import core.android.business.generic.recycler.contract.HeaderView;
import core.android.business.generic.recycler.view.base.BaseRecyclerFragment;
import core.android.business.generic.recycler.view.base.FragmentHost;
import core.android.business.view.titlebar.TitlebarViewCommon;

public class ApkManagerFragment extends BaseRecyclerFragment implements HeaderView {

    protected final String tag = getClass().getSimpleName();
    /**
     * Package-private so CleanClickListener can reach it; null before onViewCreated and after
     * onDestroyView.
     */
    ApkManagerPresenter presenter;
    private RecyclerView recyclerView;
    private TitlebarViewCommon titlebar;
    private TextView cleanText;
    private View cleanContainer;
    private View trashIcon;
    private View emptyPage;
    private View header;

    private void initViews(View view) {
        titlebar = (TitlebarViewCommon) view.findViewById(ResourceIds.titlebar_view);
        titlebar.initLeftView();
        titlebar.initRightView();
        titlebar.setTitle(StringIds.manager_apk_manager);
        cleanContainer = view.findViewById(ResourceIds.cleanContainer);
        trashIcon = view.findViewById(ResourceIds.trashIcon);
        emptyPage = view.findViewById(ResourceIds.emptyPage);
        view.findViewById(ResourceIds.goHomeButton)
                .setOnClickListener(new GoHomeClickListener(this));
        recyclerView = (RecyclerView) view.findViewById(ResourceIds.recyclerView);
        titlebar.backButton.setOnClickListener(new TitlebarClickListener(this));
        // cleanText lives inside cleanContainer, so the container has to be found first.
        cleanText = (TextView) cleanContainer.findViewById(ResourceIds.cleanTextView);
        cleanContainer.setOnClickListener(new CleanClickListener(this));
    }

    private void initPresenter() {
        // Works only when the host activity implements FragmentHost; otherwise presenter stays
        // null and the check below throws.
        if (getActivity() instanceof FragmentHost) {
            this.presenter = (ApkManagerPresenter) ((FragmentHost) getActivity())
                    .getPresenter(0);
            this.presenter.onAttachView(this);
        }
        if (this.presenter == null) {
            throw new NullPointerException("mPresenter is not created!");
        }
    }

    @Override
    public RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    @Override
    public void setTitle(final String text) {
        // Concatenating with an empty string turns a null text into the word null instead of
        // passing null to setText.
        cleanText.setText("" + text);
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public Context getAppContext() {
        return getActivity().getApplicationContext();
    }

    /**
     * showHeader reveals the trash icon, showPlaceholder hides the clean container and hideHeader
     * reveals the empty page; each one skips a view that has not been looked up yet.
     */
    @Override
    public void showHeader() {
        if (trashIcon != null)
            trashIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the header inflated in onCreateView; it is not attached to any parent here.
     */
    @Override
    public View getRootView() {
        return header;
    }

    @Override
    public void showPlaceholder() {
        if (cleanContainer != null)
            cleanContainer.setVisibility(View.GONE);
    }

    @Override
    public void hideHeader() {
        if (emptyPage != null)
            emptyPage.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(LayoutIds.fragment_apk_manager, container, false);
        // Inflated with attachToRoot false, so the header is kept apart from the page until
        // something adds it.
        this.header = inflater.inflate(LayoutIds.apk_manager_header, container, false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is told to detach before the reference is dropped.
        this.presenter.onDetachView();
        this.presenter = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views first, then the presenter, so the view fields are set before the presenter gets
        // this fragment.
        initViews(view);
        initPresenter();
    }
}
