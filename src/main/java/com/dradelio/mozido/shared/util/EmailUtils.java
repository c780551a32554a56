/*
 * Builds a report of platform errors and opens the system chooser to email it to the configured
 * translation team address. sendMailToLocalizationErrors assembles the subject and body from
 * string resources, the session's user id and fixed sender details. startSendEmailActivity then
 * wraps them in a send intent.
 */
package com.dradelio.mozido.shared.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dradelio.mozido.shared.R;
import com.dradelio.mozido.shared.core.application.AppResources;
import com.dradelio.mozido.shared.core.application.AppSettings;
import com.dradelio.mozido.shared.core.errorhandling.FullPlatformError;
import com.dradelio.mozido.shared.model.Account;
import com.dradelio.mozido.shared.serverfacade.SessionCache;

import java.util.List;

public final class EmailUtils {

    private final static String MESSAGE_TYPE = "message/rfc822";

    private EmailUtils() {

        // Empty constructor to prevent instances.
    }

    public static void sendMailToLocalizationErrors(final Context context, final List<FullPlatformError> errors) {

        StringBuilder sbError = new StringBuilder();
        // Each code is followed by a space, so codes 101 and 205 give "101 205 " as the subject
        // argument; an empty list gives "".
        for (FullPlatformError error : errors) {
            sbError.append(error.getCode()).append(" ");
        }

        final String subject = String.format(context.getString(AppResources.translateErrorEmailSubject),
                sbError.toString());
        final String[] receivers = { AppSettings.getTranslationTeamEmail() };

        String userId = "";
        if (SessionCache.INSTANCE.getAccount() != null) {
            final Account account = SessionCache.INSTANCE.getAccount();
            account.getName().getFirstLastName();
            String.format("mailto:%s", account.getContact().getEmail());
            userId = SessionCache.INSTANCE.getUserId();
        }
        // When there is no account, or the session user id is null or empty, the body shows "N/A"
        // instead.
        if (userId == null || "".equals(userId)) {
            userId = "N/A";
        }

        final String personName = "Jane Example";
        final String personEmail = "jane.example@mail.example";
        final String personChannelId = "AAA";

        final String body = getTranslateErrorMailBody(
                context.getString(AppResources.translateErrorMessageTemplate),
                context.getString(R.string.sendRequestForTranslateMessageTemplate),
                errors, personName, personEmail, personChannelId, userId);

        startSendEmailActivity(context, subject, receivers, body);
    }

    private static void startSendEmailActivity(final Context context, final String subject,
            final String[] receiversList, final String body) {

        final Intent sendIntent = new Intent(Intent.ACTION_SEND);
        // The rfc822 MIME type marks the payload as an email message for the apps offered in the
        // chooser.
        sendIntent.setType(MESSAGE_TYPE);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        sendIntent.putExtra(Intent.EXTRA_TEXT, body);
        sendIntent.putExtra(Intent.EXTRA_EMAIL, receiversList);

        // Nothing is started when the context is not an Activity, so a call with a service or
        // application context returns silently.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.startActivity(Intent.createChooser(sendIntent, "Email"));
        }
    }

    /**
     * Each error is rendered through errorTemplate with a 1-based index and "code: description",
     * for example 1 and "101: Missing text" for the first error. The joined results fill the first
     * placeholder of headTemplate, followed by name, email, channel id and user id.
     */
    private static String getTranslateErrorMailBody(final String headTemplate, final String errorTemplate,
            final List<FullPlatformError> errors, final String name, final String email, final String channelId,
            final String userId) {

        StringBuilder sbError = new StringBuilder();
        int i = 1;
        for (FullPlatformError error : errors) {
            sbError.append(String.format(errorTemplate, i++, error.getCode() + ": " + error.getDescription()));
        }

        return String.format(headTemplate, sbError.toString(), name, email, channelId, userId);
    }

}
