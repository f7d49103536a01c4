package unnamed;

import android.os.Build;

import com.ixveza.R;
import com.ixveza.utils.enums.Platform;

import java.io.File;
import java.util.Date;

import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;

/**
 * Builds a signed multipart avatar upload and queues it on the client; any failure is reported
 * back on the main thread.
 */
public final class AvatarUploadTask implements Runnable {
    public final JSONObject payload;
    public final ApiClient session;
    public final File avatarFile;
    public final MediaType body;
    public final TaggedValue callback;

    public AvatarUploadTask(ApiClient apiClient, JSONObject jSONObject, File file, MediaType byteSource, TaggedValue taggedValue) {
        this.session = apiClient;
        this.payload = jSONObject;
        this.avatarFile = file;
        this.body = byteSource;
        this.callback = taggedValue;
    }

    @Override
    public final void run() {
        JSONObject jSONObject = this.payload;
        File file = this.avatarFile;
        MediaType requestBody = this.body;
        TaggedValue taggedValue = this.callback;
        ApiClient client = this.session;
        try {
            // Adds client metadata to the caller's payload object itself, so the passed JSONObject
            // is modified.
            jSONObject.put("version", 1929).put("device", Build.MANUFACTURER + " " + Build.MODEL).put("android_ver", Build.VERSION.SDK_INT).put("lang", AppUtils.getLanguageCode()).put("platform", Platform.getPlatform().ordinal());
            // The payload travels as the data field, signed like every ApiClient request (the
            // first commit's encryption key is a placeholder, see ApiClient).
            String strE = jSONObject.toString();
            String string = Long.toString(new Date().getTime());
            // The signature covers the timestamp followed by the data, so the t field must carry
            // exactly this timestamp string.
            String strY = ApiClient.sign(string + strE);
            MultipartBody multipartBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("data", strE)
                    .addFormDataPart("sign", strY)
                    .addFormDataPart("t", string)
                    .addFormDataPart("file", file.getName(), new FileRequestBody(requestBody, file))
                    .build();
            // Sent on the client's shared pipeline: the token header when logged in, the reply to
            // the client's listener with taggedValue.
            client.send(new Request.Builder()
                    .url(ApiClient.apiRoot() + ApiMethod.METHOD_UPLOAD_AVATAR.path)
                    .tag(taggedValue)
                    .post(multipartBody), taggedValue);
        } catch (Exception e) {
            String stringSafe = AppUtils.getStringSafe(R.string.data_parse_error);
            client.deliver(-1, stringSafe, null, taggedValue);
        }
    }
}
