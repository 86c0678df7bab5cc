package com.dradalio.duo.thirdpart.oss;

import java.util.ArrayList;

/**
 * Told the addresses of the uploaded files, in the order given, or that the upload failed.
 */
public interface OssUploadListener {

    void onSuccess(ArrayList<String> urls);

    void onFailure();
}
