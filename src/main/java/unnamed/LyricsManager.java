/*
 * Finds lyrics for a song and reports them, or an error code, to the listener added at
 * construction. A lookup first tries a cached text file, then an optional local lyric folder.
 * Without a saved rule it asks the app's API, whose reply arrives in onResponse; requestByRule
 * instead fetches the rule's url, and parseLyricsFromJson follows the rule's steps through such a
 * JSON reply. Lyrics are only sent after they parse to at least one line, only when their song key
 * equals currentSong, and found text is written to the lrc cache folder.
 */
package unnamed;

import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.ixveza.utils.model.LrcRuleInfo;

import java.util.Objects;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LyricsManager extends BaseMonitor implements SetupActionListener {

    /**
     * Volatile, so the double-checked lock in getInstance hands a fully built instance to other
     * threads.
     */
    public static volatile LyricsManager instance;
    /**
     * Notifications pass only when their song key equals this value by Objects.equals, so null
     * matches null.
     */
    public String currentSong;

    public final ApiClient netRequest;
    /** The HTTP client the API client uses, shared for requests to players' own lyric APIs. */
    public final OkHttpClient apiHandle;

    /**
     * If the ApiClient constructor throws, both netRequest and apiHandle stay null; otherwise
     * apiHandle takes ApiClient's static cacheConfig client.
     */
    public LyricsManager() {
        OkHttpClient net = null;
        ApiClient kWNetApi;
        try {
            kWNetApi = new ApiClient();
            kWNetApi.setListener(this);
            net = ApiClient.cacheConfig;
        } catch (Throwable th) {
            kWNetApi = null;
        }
        this.netRequest = kWNetApi;
        this.apiHandle = net;
        // Found lyrics and lookup errors go to the music state, which passes them to the views.
        addListener(EventBusManager.getInstance());
    }

    public static LyricsManager getInstance() {
        if (instance == null) {
            synchronized (LyricsManager.class) {
                if (instance == null) {
                    instance = new LyricsManager();
                }
            }
        }
        return instance;
    }

    /**
     * Errors reach each listener, cast to EventBusManager, synchronously on the calling thread.
     * Code 1 marks a 404 from the API and code 2 any other failure. Any exception, including a
     * failed cast, is swallowed.
     */
    public final void notifyError(int errorCode, String songKey) {
        try {
            if (Objects.equals(songKey, this.currentSong)) {
                if (getListeners().size() != 0) {
                    Iterator it = getListeners().iterator();
                    while (it.hasNext()) {
                        EventBusManager manager = (EventBusManager) it.next();
                        manager.onError(errorCode);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Unlike errors, lyric updates are posted to the main thread as one StringUpdateTask per
     * listener. The content is lyric text, or a file path when it comes from
     * tryLoadLyricsOrRequest.
     */
    public final void notifyLyricsChanged(String content, String str2) {
        try {
            if (Objects.equals(this.currentSong, str2)) {
                Iterator it = getListeners().iterator();
                while (it.hasNext()) {
                    EventBusManager manager = (EventBusManager) it.next();
                    MainThreads.runOnMain(new StringUpdateTask(manager, content, (byte) 0));
                }
            }
        } catch (Exception e) {
        }
    }

    // Walks the response along the path described by the rule steps until a lyric string is reached
    public final void parseLyricsFromJson(String response, String song, JSONArray jSONArray) throws JSONException {
        // Trace: steps [{object,""}, {object,"data"}, {string,"lrc"}] on
        // {"data":{"lrc":"[00:01]hi"}}. Step 0 parses the whole response, step 1 descends into
        // data, and step 2 reads lrc and sends it. A string step at index 0 uses the raw response
        // as the lyric, and an array step indexes by its position field. Missing keys throw
        // JSONException to the caller.
        Object parsedResult = response;
        // Empty steps or an empty response report error 2 at once.
        if (jSONArray.length() != 0 && !TextUtils.isEmpty(response)) {
            JSONObject step = null;
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                String nodeType = jSONObject.getString("type");
                String nodeName = jSONObject.getString("name");
                switch (nodeType) {
                    case "object":
                        if (i != 0) {
                            if (step != null) {
                                step = step.getJSONObject(nodeName);
                            }
                        } else {
                            step = new JSONObject(response);
                        }
                        break;
                    case "string":
                        if (i != 0) {
                            if (step != null) {
                                parsedResult = step.getString(nodeName);
                            } else {
                                parsedResult = null;
                            }
                        }
                        if (parsedResult instanceof String) {
                            String str5 = (String) parsedResult;
                            // Text that parses to no lines counts as a failure, not as empty
                            // lyrics.
                            Collection parsedLines = LrcLineController.parseLines(str5);
                            if (parsedLines == null || parsedLines.isEmpty()) {
                                notifyError(2, song);
                                return;
                            }
                            // Listeners receive the lyric text, which is also cached as song.txt on
                            // the IO pool.
                            notifyLyricsChanged(str5, song);
                            // The folder and file name mirror the cache path that
                            // tryLoadLyricsOrRequest reads first.
                            String copy = song.concat(".txt");
                            ThreadPools.executeIo(new TripleTaggedRunnable("/IxveZa/lrc", copy, str5, (byte) 14));
                            return;
                        }
                        notifyError(2, song);
                        return;
                    case "array": {
                        int intValue = jSONObject.getInt("position");
                        if (i != 0) {
                            if (step != null) {
                                step = step.getJSONArray(nodeName).getJSONObject(intValue);
                            }
                        } else {
                            step = new JSONArray(response).getJSONObject(intValue);
                        }
                        break;
                    }
                    default:
                        notifyError(2, song);
                        break;
                }
            }
            // Reached whenever no string step ends the walk, so a rule without one always reports
            // error 2.
            notifyError(2, song);
        } else {
            notifyError(2, song);
        }
    }

    @Override
    public final void onResponse(int code, String message, JSONObject response, TaggedValue request) throws JSONException {
        if (request.method == ApiMethod.METHOD_MUSIC_INFO) {
            if (code == 404 && (request.value instanceof String)) {
                notifyError(1, (String) request.value);
                return;
            }
            if (code == 0 && response != null) {
                if (request.value instanceof String) {
                    String lrcContent = response.getString("lrc");
                    Collection parsedLines = LrcLineController.parseLines(lrcContent);
                    if (parsedLines != null && !parsedLines.isEmpty()) {
                        notifyLyricsChanged(lrcContent, (String) request.value);
                        String copy = ((String) request.value).concat(".txt");
                        ThreadPools.executeIo(new TripleTaggedRunnable("/IxveZa/lrc", copy, lrcContent, (byte) 14));
                        return;
                    }
                    notifyError(2, (String) request.value);
                    return;
                }
                return;
            }
            if (request.value instanceof String) {
                notifyError(2, (String) request.value);
            }
        }
    }

    /**
     * Returns true when lyrics were sent from a file or an API request was made. Returns false
     * when a saved rule exists and nothing was found locally. lyricType is the song key, used both
     * for the cache name and for notifications; the file checks run only when fromApi is true.
     */
    public final boolean tryLoadLyricsOrRequest(String source, String title, String artist, String lyricType, long duration, boolean fromApi) throws JSONException {
        if (fromApi) {
            File sdcardRoot = Environment.getExternalStorageDirectory();
            File cachedLrcFile = new File(sdcardRoot.getAbsolutePath() + "/IxveZa/lrc/" + lyricType + ".txt");
            if (FileNames.exists(cachedLrcFile.getPath())) {
                Collection cachedLines = LrcLineController.parseFileLines(cachedLrcFile);
                if (cachedLines != null && !cachedLines.isEmpty()) {
                    // Here listeners receive the file path, not its text.
                    notifyLyricsChanged(cachedLrcFile.getPath(), lyricType);
                    return true;
                }
            }
            if (SettingStore.getBooleanItem(SettingStore.lrcUseLocal)) {
                // The local search runs in the folder named by the lrcFilePath setting and matches
                // by title and artist.
                String lrcPath = SettingStore.getStringItem(SettingStore.lrcFilePath) + "/";
                File lrcFile = LrcLineController.findFile(lrcPath, title, artist);
                if (lrcFile != null && FileNames.exists(lrcFile.getPath())) {
                    if (FileNames.exists(lrcFile.getPath())) {
                        Collection fileLines = LrcLineController.parseFileLines(lrcFile);
                        if (fileLines != null && !fileLines.isEmpty()) {
                            notifyLyricsChanged(lrcFile.getAbsolutePath(), lyricType);
                            return true;
                        }
                    }
                }
            }
        }
        // A saved rule takes precedence over the app's API, so no request is sent.
        if (!TextUtils.isEmpty(savedRule())) {
            return false;
        }
        JSONObject parsedInfo = new JSONObject();
        parsedInfo.put("name", title);
        parsedInfo.put("singer", artist);
        parsedInfo.put("player", source);
        // The time field is sent only for a non-zero duration.
        if (duration != 0) {
            parsedInfo.put("time", duration);
        }
        this.netRequest.request(ApiMethod.METHOD_MUSIC_INFO, parsedInfo, lyricType, false);
        return true;
    }

    /** The chosen lyric rule, else the player API setting; "" when neither is set. */
    static String savedRule() {
        LrcRuleInfo selectedRule = LrcRuleDialog.loadSavedRule();
        String rule = selectedRule != null ? selectedRule.getRule() : SettingStore.getStringItem(SettingStore.playerApi);
        return TextUtils.isEmpty(rule) ? "" : rule;
    }

    /**
     * Sends the request the saved rule describes, {"url": "...{name}...{singer}...", "steps": [...]}
     * with the song's title and artist in the url; ResourceTask kind 3 walks the reply with the
     * steps. A failed request reports error 2.
     */
    public final void requestByRule(String title, String artist, final String song) throws JSONException {
        JSONObject rule = new JSONObject(savedRule());
        final JSONArray steps = rule.getJSONArray("steps");
        // Uri.encode escapes both values, so a title of "a b" becomes a%20b in the url.
        String url = rule.getString("url").replace("{name}", Uri.encode(title)).replace("{singer}", Uri.encode(artist));
        // OkHttp calls back on its own threads. A network failure reports error 2, and any reply,
        // whatever its status, goes to a ResourceTask that runs inline.
        this.apiHandle.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                notifyError(2, song);
            }

            @Override
            public void onResponse(Call call, Response response) {
                new ResourceTask(LyricsManager.this, response, song, steps).run();
            }
        });
    }
}
