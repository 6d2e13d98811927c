/*
 * Shows the feedback topics and sends the chosen one to the submit screen, then closes itself when
 * that screen reports success. onViewCreated sets up the title bar and the list, and it stores the
 * topic array that onItemClick indexes. onActivityResult finishes the host activity only when both
 * the submit request code and the success code match. The title bar must be handed over with
 * setTitlebar before any getTitlebar call, and initTitlebar comes last.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import core.android.business.LayoutIds;
import core.android.business.R;
import core.android.business.ResourceIds;
import core.android.business.generic.recycler.view.business.home.BaseFragment;
import core.android.business.view.titlebar.TitlebarViewCommon;

/**
 * 意见反馈首页: the feedback topics under a header. A topic opens FeedbackSubmitActivity with the
 * topic as the feedback's subject ("titlecontent"); once the feedback is sent (result 10) this
 * screen closes too.
 */
public class FeedbackHomeFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Request code that lets onActivityResult recognise the reply from this launch of the submit
     * screen.
     */
    static final int REQUEST_SUBMIT = 1;
    /**
     * Result code expected from the submit screen once feedback is sent; any other result leaves
     * this list open.
     */
    static final int RESULT_SUBMITTED = 10;

    /**
     * Kept from onViewCreated so that onItemClick can map a row position back to its topic.
     */
    private String[] topics;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.feedback, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setTitlebar((TitlebarViewCommon) view.findViewById(ResourceIds.titlebar_view));
        getTitlebar().setTitle(R.string.drawer_feedback);
        getTitlebar().initLeftView();
        getTitlebar().initRightView();
        // initTitlebar reads the bar set above, so it must follow setTitlebar.
        initTitlebar();

        topics = getResources().getStringArray(R.array.feedback_topics);
        String[] explains = getResources().getStringArray(R.array.feedback_topic_explains);
        ListView listView = (ListView) view.findViewById(ResourceIds.feedback_listview);
        View header = LayoutInflater.from(getActivity()).inflate(LayoutIds.feedback_list_header, listView, false);
        // The false flag makes the header non-selectable, so a tap on it does not reach
        // onItemClick.
        listView.addHeaderView(header, null, false);
        listView.setAdapter(new FeedbackTopicAdapter(topics, explains));
        listView.setOnItemClickListener(this);
    }

    /**
     * Positions count the header, so with one header the first topic row arrives as position 1 and
     * picks topics[0].
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The header takes the list's first position.
        String topic = topics[position - ((ListView) parent).getHeaderViewsCount()];
        Intent intent = new Intent(getActivity(), FeedbackSubmitActivity.class);
        intent.putExtra("titlecontent", topic);
        // The answer comes back to onActivityResult under REQUEST_SUBMIT.
        startActivityForResult(intent, REQUEST_SUBMIT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Leaving the submit screen without sending gives a different result code, usually
        // RESULT_CANCELED, and this screen stays open.
        if (requestCode == REQUEST_SUBMIT && resultCode == RESULT_SUBMITTED) {
            getActivity().finish();
        }
    }
}
