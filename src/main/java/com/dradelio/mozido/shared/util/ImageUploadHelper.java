/*
 * Uploads a list of image Uris one after another as person profile objects and reports completion
 * through the caller's Handler.Callback. The internal handler works as a step function: a message
 * whose arg1 is a valid index starts that upload, and each successful response feeds the next
 * index back into it. An arg1 outside the list ends the chain and forwards the message to the
 * callback.
 */
package com.dradelio.mozido.shared.util;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dradelio.mozido.shared.model.AccountId;
import com.dradelio.mozido.shared.model.PersonProfileObject;
import com.dradelio.mozido.shared.model.PersonProfileObjectType;
import com.dradelio.mozido.shared.model.Trait;
import com.dradelio.mozido.shared.model.response.AddPersonProfileObjectResponse;
import com.dradelio.mozido.shared.serverfacade.AccountFacade;
import com.dradelio.mozido.shared.serverfacade.OperationCallback;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ImageUploadHelper {

    private AccountId accountId;

    private List<Uri> images = new ArrayList<Uri>();

    private Context context;

    private Handler handler;

    private Handler.Callback callback;

    /**
     * Constructor.
     * 
     * @param images
     * @param context
     * @param accountId
     * @param callback
     */
    public ImageUploadHelper(List<Uri> images, Context context, AccountId accountId,
            Handler.Callback callback) {

        this.callback = callback;
        this.images = images;
        this.context = context;
        this.accountId = accountId;

        // handleMessage is called directly rather than through sendMessage, so each step runs at
        // once on the calling thread and nothing is queued. With three images the steps are 0, 1
        // and 2, and then arg1 3 reaches the callback.
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {

                // With an empty list, startUpload hands arg1 0 straight to the callback and
                // nothing is uploaded.
                if (msg.arg1 < 0 || msg.arg1 >= ImageUploadHelper.this.images.size()) {
                    ImageUploadHelper.this.callback.handleMessage(msg);
                } else {
                    executeUpload(msg.arg1);
                }

            }
        };

    }

    /**
     * Constructor.
     * 
     * @param images
     * @param context
     * @param callback
     */
    public ImageUploadHelper(List<Uri> images, Context context, Handler.Callback callback) {

        this(images, context, null, callback);
    }

    /**
     * Start image upload process.
     */
    public void startUpload() {

        Message msg = new Message();
        msg.arg1 = 0;
        handler.handleMessage(msg);
    }

    /**
     * Execute single upload to server.
     * 
     * @param i
     */
    private void executeUpload(final int i) {

        PersonProfileObject object = new PersonProfileObject();
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(images.get(i));
            // If the Uri cannot be opened, the error is only logged and the object is still sent
            // without the image data trait.
            object.getFields().add(new Trait("ACCOUNT_IMAGE_SCAN", ImageUtils.getFileData(inputStream)));
            inputStream.close();
        } catch (FileNotFoundException e) {
            Log.d("IMAGE_CONVERT", "file not found");
        } catch (IOException e) {
            Log.d("IMAGE_CONVERT", "is not close");
        }

        object.setType(PersonProfileObjectType.toString(PersonProfileObjectType.CustomerData));
        object.getFields().add(new Trait("ACCOUNT_IMAGE_TYPE", "image/jpeg"));
        // File names follow the list position, so the third image is sent as "image2.jpg".
        object.getFields().add(new Trait("ACCOUNT_IMAGE_FILE_NAME", "image" + i + ".jpg"));
        object.getFields().add(new Trait("ACCOUNT_IMAGE_DESCRIPTION", "image description"));

        AccountFacade.addPersonProfileObject(object, accountId,
                new OperationCallback<AddPersonProfileObjectResponse>(context) {

                    @Override
                    protected void onResponse(AddPersonProfileObjectResponse response) {

                        // A null response ends the chain: no later image is uploaded and the
                        // callback is never invoked.
                        if (response != null) {
                            Message msg = new Message();
                            msg.arg1 = i + 1;
                            handler.handleMessage(msg);
                        }
                    }
                });

    }

}
