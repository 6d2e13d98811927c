/*
 * Watches the feedback email field and re-evaluates the submit button on every change. It enables
 * the button, with the active background, only when the email has at least one character and the
 * content field is not blank after trimming. Otherwise it disables the button and shows the
 * disabled background.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.text.Editable;
import android.text.TextWatcher;

import core.android.business.DrawableRes;

class EmailTextWatcher implements TextWatcher
    {
    final FeedbackFragment feedback;
    
    EmailTextWatcher(FeedbackFragment fragment)
      {
        feedback = fragment;
      }
    
    public void afterTextChanged(Editable s)
      {
        
      }
    
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
      {
        
      }
    
    public void onTextChanged(CharSequence s, int start, int before, int count)
      {
        // The email is not trimmed here, so a single space as email together with content "hi"
        // enables the button.
        if ((s.length() > 0) && (!feedback.contentEdit.getText().toString().trim().equals(""))) {
          feedback.submitBtn.setBackgroundResource(DrawableRes.action_buttom_onclick);
          feedback.submitBtn.setEnabled(true);
        } else {
          feedback.submitBtn.setBackgroundResource(DrawableRes.submit_btn_unenable);
          feedback.submitBtn.setEnabled(false);
        }
      }
    }
