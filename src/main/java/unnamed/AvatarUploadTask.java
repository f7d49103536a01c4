package unnamed;

import android.os.Build;

import com.ixveza.R;
import com.ixveza.utils.enums.Platform;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

/**
 * Builds a signed multipart avatar upload and queues it on the client; any failure is reported
 * back on the main thread.
 */
public final class AvatarUploadTask implements Runnable {
    public final JSONObject payload;
    public final ApiClient session;
    public final File avatarFile;
    public final ByteSource body;
    public final TaggedValue callback;

    public AvatarUploadTask(ApiClient apiClient, JSONObject jSONObject, File file, ByteSource byteSource, TaggedValue taggedValue) {
        this.session = apiClient;
        this.payload = jSONObject;
        this.avatarFile = file;
        this.body = byteSource;
        this.callback = taggedValue;
    }

    @Override
    public final void run() {
        MultipartRequestBody multipartBody;
        JSONObject jSONObject = this.payload;
        File file = this.avatarFile;
        ByteSource requestBody = this.body;
        TaggedValue taggedValue = this.callback;
        ApiClient client = this.session;
        try {
            // Adds client metadata to the caller's payload object itself, so the passed JSONObject
            // is modified.
            jSONObject.put("version", 1929).put("uuid", ApiClient.getUuid()).put("device", Build.MANUFACTURER + " " + Build.MODEL).put("android_ver", Build.VERSION.SDK_INT).put("lang", AppUtils.getLanguageCode()).put("platform", Platform.getPlatform().ordinal());
            // The whole payload travels only in encrypted form as the data field.
            String strE = ArgumentChecks.encrypt(jSONObject.toString(), "YOUR_16_BYTE_KEY");
            String string = Long.toString(new Date().getTime());
            // The signature covers the timestamp followed by the ciphertext, so the t field must
            // carry exactly this timestamp string.
            String strY = ArgumentChecks.hash(string + strE);
            MultipartBuilder multipartBuilder = new MultipartBuilder();
            multipartBuilder.setType(MultipartRequestBody.FORM);
            multipartBuilder.addFormPart("data", strE);
            multipartBuilder.addFormPart("sign", strY);
            multipartBuilder.addFormPart("t", string);
            ((ArrayList) multipartBuilder.parts).add(FileNames.createFormPart("file", file.getName(), new FileRequestBody(requestBody, file)));
            if (((ArrayList) multipartBuilder.parts).isEmpty()) {
                throw new IllegalStateException("Multipart body must have at least one part.");
            }
            multipartBody = new MultipartRequestBody((MediaType) multipartBuilder.boundary, (ByteSource) multipartBuilder.contentType, Lists.immutableList((ArrayList) multipartBuilder.parts));
            SubtitleCues recoveryHelper = new SubtitleCues((byte) 9);
            recoveryHelper.setUrl("https://api.app.example/api/index/upload_avatar");
            recoveryHelper.convertValue(taggedValue);
            recoveryHelper.setMethod("POST", multipartBody);
            // The token header is sent only when logged in; its name and value are checked before
            // being added.
            if (LoginState.isLoggedIn()) {
                String sToken = SettingStore.getStringItem(SettingStore.loginToken);
                HeaderMap httplib = (HeaderMap) recoveryHelper.buffer;
                CompatHelpers.checkHeaderName("token");
                CompatHelpers.checkHeaderValue(sToken, "token");
                CompatHelpers.addHeader(httplib, "token", sToken);
            }
            ConditionPair okHttpRequest = new ConditionPair(recoveryHelper);
            UploadRequest uploadRequest = new UploadRequest(ApiClient.httpClient, okHttpRequest);
            uploadRequest.setListener(client.listenerHolder);
            // Queuing is the last step here; nothing in this method sends the request directly.
            client.pendingRequests.add(uploadRequest);
        } catch (Exception e) {
            String stringSafe = AppUtils.getStringSafe(R.string.data_parse_error);
            MainThreads.runOnMain(new UploadResultEvent(client, -1, stringSafe, null, taggedValue));
        }
    }
}
