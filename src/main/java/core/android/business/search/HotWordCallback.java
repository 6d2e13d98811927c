/*
 * Writes a successful HTTP response body over the file named at construction; a failed request
 * leaves that file as it was.
 */
package core.android.business.search;

import core.android.business.util.FileUtils;
import core.android.library.http.ResponseCallback;

final class HotWordCallback implements ResponseCallback {

    final String fileName;

    HotWordCallback(String name) {
        fileName = name;
    }

    @Override
    public void onSuccess(String result) {
        FileUtils.writeFile(fileName, result);
    }

    @Override
    public void onFailure(String e) {
    }
}
