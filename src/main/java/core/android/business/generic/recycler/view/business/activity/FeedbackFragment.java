/*
 * Runs the feedback form: an email field prefilled from a device account, a content field, a
 * submit button and an underlined skip link. The two text watchers enable submit only while both
 * fields hold text. SubmitClickListener reads mailEdit, contentEdit and title from this fragment,
 * sends the request and then calls finishWithResult. Skip opens the forums page through
 * ForumsClickListener. onViewCreated binds the views before anything that reads them.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import core.android.business.LayoutIds;
import core.android.business.ResourceIds;
import core.android.business.StringIds;
import core.android.business.generic.recycler.view.business.home.BaseFragment;
import core.android.business.view.titlebar.TitlebarViewCommon;
import core.android.library.log.Logger;

import java.util.regex.Pattern;

public class FeedbackFragment extends BaseFragment{

    /**
     * Package-private so the watchers and SubmitClickListener in this package can read and change
     * these fields directly.
     */
    EditText mailEdit;
    EditText contentEdit;
    /**
     * Read from the activity intent's titlecontent extra in setupListeners. It is null when the
     * extra is absent and is passed unchanged into the feedback URL.
     */
    String title;
    TextView submitBtn;
    private TextView skipView;
    protected String tag  =  getClass().getSimpleName();

    
    private View.OnClickListener skipClickListener = new ForumsClickListener(FeedbackFragment.this);
    private View.OnClickListener submitClickListener = new SubmitClickListener(this);
    private static String TITLE_KEY = "titlecontent";

    private void bindViews(View v){

        mailEdit = (EditText)v.findViewById(ResourceIds.feedback_submit_mail_edt);
        contentEdit = (EditText)v.findViewById(ResourceIds.feedback_submit_feedback_edt);
        submitBtn = (TextView)v.findViewById(ResourceIds.feedback_submit_btn);
        skipView = (TextView)v.findViewById(ResourceIds.feedback_submit_skip);
        setTitlebar((TitlebarViewCommon) v.findViewById(ResourceIds.titlebar_view));


    }

    /**
     * Checks every account in turn and writes each name that matches the email pattern, so the
     * last matching account wins. With no match the field keeps its text.
     */
    private void fillEmail(EditText inputView) {
        Pattern emailPattern = Patterns.EMAIL_ADDRESS;
        Account[] accounts =  AccountManager.get(getContext()).getAccounts();
        for (Account account : accounts) {
            if (emailPattern.matcher(account.name).matches()){
                inputView.setText(account.name);
            }
        }
    }
    
    private void setupListeners(){
        
        title = getActivity().getIntent().getStringExtra(TITLE_KEY);
        skipView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        skipView.getPaint().setAntiAlias(true);   
        submitBtn.setEnabled(false);
        skipView.setOnClickListener(skipClickListener);
        submitBtn.setOnClickListener(submitClickListener);
        // The watchers are added after fillEmail has run, so the prefill fires neither of them.
        // The first typing in the content field then checks the prefilled email.
        contentEdit.addTextChangedListener(new ContentTextWatcher(this));
        mailEdit.addTextChangedListener(new EmailTextWatcher(this));

    }
    
    /**
     * SubmitClickListener calls this right after starting the request, so the activity closes with
     * RESULT_SUBMITTED without waiting for the response.
     */
    final void finishWithResult() {
        getActivity().setResult(FeedbackHomeFragment.RESULT_SUBMITTED);
        getActivity().finish();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Logger.log(tag, tag+"->onCreateView()");
        return inflater.inflate(LayoutIds.feedback_submit, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Logger.log(tag, tag+"->onViewCreated()");
        bindViews(view);
        fillEmail(mailEdit);
        getTitlebar().setTitle(StringIds.feedback_submit);
		getTitlebar().initLeftView();
		getTitlebar().initRightView();
        initTitlebar();
        setupListeners();
    }
}
