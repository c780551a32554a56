/*
 * Runs three ContentResolver queries in sequence. The first reads the contact's row id and lookup
 * key. The lookup key then selects data rows to find the structured name, and the row id selects
 * phone rows to find a number. The filled ContactInfo goes to onPostExecute; any detail that was
 * not found stays as a new ContactInfo has it.
 */
package com.dradelio.mozido.shared.util;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;

/**
 * An AsyncTask that provides contact details for a given contact,
 * identified by its Uri.
 */
public class ContactInfoTask extends AsyncTask<Uri, Void, ContactInfo> {

    private final ContentResolver contentResolver;

    public ContactInfoTask(ContentResolver contentResolver) {

        this.contentResolver = contentResolver;
    }

    @Override
    protected ContactInfo doInBackground(Uri... params) {

        ContactInfo contactInfo = new ContactInfo();

        // -1 and null mean "no contact row"; if the first query yields nothing, the name and phone
        // queries are skipped and an empty ContactInfo is returned.
        long contactId = -1;
        String lockup = null;
        // Only params[0] is read; any further Uris passed to execute are ignored.
        Cursor cursor = contentResolver.query(params[0], new String[] {
            Contacts._ID, Contacts.LOOKUP_KEY
        }, null, null, null);

        try {
            if (cursor.moveToFirst()) {
                contactId = cursor.getLong(0);
                lockup = cursor.getString(1);
            }
        } finally {
            cursor.close();
        }

        if (contactId != -1 && lockup != null) {
            cursor = contentResolver.query(Data.CONTENT_URI, new String[] {
                Data.MIMETYPE, StructuredName.GIVEN_NAME, StructuredName.FAMILY_NAME
            }, Data.LOOKUP_KEY + "=?", new String[] {
                lockup
            }, null);

            try {
                if (cursor.moveToFirst()) {
                    // Rows of every MIME type come back for the lookup key, so the loop scans
                    // until the first structured-name row and stops there.
                    do {
                        String mimetype = cursor
                                .getString(cursor.getColumnIndex(Data.MIMETYPE));
                        if (StructuredName.CONTENT_ITEM_TYPE.equals(mimetype)) {
                            int columnFirstName = cursor
                                    .getColumnIndex(StructuredName.GIVEN_NAME);
                            int columnLastName = cursor
                                    .getColumnIndex(StructuredName.FAMILY_NAME);
                            contactInfo.setFirstName(cursor.getString(columnFirstName));
                            contactInfo.setLastName(cursor.getString(columnLastName));
                            break;
                        }
                    } while (cursor.moveToNext());
                }
            } finally {
                cursor.close();
            }

            final String select = Phone.CONTACT_ID + "=" + contactId;
            cursor = contentResolver.query(Phone.CONTENT_URI, new String[] {
                Phone.NUMBER
            }, select, null, null);

            try {
                // Only the first phone row is used, whatever its phone type, and it is stored as
                // the mobile number.
                if (cursor.moveToFirst()) {
                    String phone = cursor.getString(0);
                    contactInfo.setMobilePhone(phone);
                }
            } finally {
                cursor.close();
            }
        }

        return contactInfo;
    }

}
