/*
 * Bottom-aligned popup for one theme or widget. loadTheme requests the item's info and shows the
 * popup, and onResponse parses the answer into onlineInfo, which showPayDialog, applyTheme and
 * downloadTheme all require. The down button's label and enabled state double as progress state:
 * download callbacks rewrite them, and applyTheme and downloadTheme compare the label with the use
 * and in-use strings to choose between a local task and a new file request.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;


import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ixveza.R;
import com.ixveza.utils.enums.PayType;
import com.ixveza.utils.model.MarginSize;
import com.ixveza.utils.model.OnLineResourceInfo;
import com.ixveza.utils.model.ResourceInfo;
import com.ixveza.utils.model.ThemeImage;
import com.ixveza.utils.model.ThemeInfo;
import com.ixveza.widget.view.LTitleBar;
import com.ixveza.widget.view.Loading;
import com.ixveza.widget3.model.WidgetGroupInfo;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.stx.xhb.androidx.XBanner;
import com.kongzue.dialogx.dialogs.CustomDialog;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ThemeDetailDialog implements DownloadListener, SetupActionListener, BannerImageLoader {
   public final Context context;
   public final CustomDialog popup;
   public final LayoutBinding binding;
   public final ApiClient presenter;
   public final ThemeInfo themeInfo;
   public final WidgetGroupInfo widgetInfo;
   /**
    * Id taken from themeInfo for a THEME source and from widgetInfo otherwise; loadTheme sends it
    * as themeid, and the progress and error callbacks compare against it.
    */
   public final int itemId;
   public final ContentType sourceType;
   public final FrameLayout rootLayout;
   public OnLineResourceInfo onlineInfo;

   public ThemeDetailDialog(Context context, ContentType sourceType, ThemeInfo themeInfo, WidgetGroupInfo widgetInfo) {
      // requireNonNull makes the matching info mandatory: a THEME source without themeInfo, or any
      // other source without widgetInfo, throws NullPointerException before anything is built.
      this.itemId = sourceType == ContentType.THEME ? Objects.requireNonNull(themeInfo).getId() : Objects.requireNonNull(widgetInfo).getId();
      this.sourceType = sourceType;
      this.context = context;
      this.themeInfo = themeInfo;
      this.widgetInfo = widgetInfo;
      this.rootLayout = new FrameLayout(context);
      this.rootLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
      View view = LayoutInflater.from(context).inflate(R.layout.dialog_theme, this.rootLayout, false);
      this.rootLayout.addView(view);
      // missingId moves to each id just before its lookup, so when a lookup returns null the error
      // below names exactly that view.
      int missingId = R.id.details;
      TextView details = (TextView) CarPlateValidator.findView(view, R.id.details);
      if (details != null) {
         missingId = R.id.developer;
         TextView developer = (TextView) CarPlateValidator.findView(view, R.id.developer);
         if (developer != null) {
            // The inflated root itself is cast, so a layout whose root is not an RConstraintLayout
            // fails with ClassCastException rather than with the missing-view error.
            RConstraintLayout root = (RConstraintLayout) view;
            missingId = R.id.down;
            RTextView down = (RTextView) CarPlateValidator.findView(view, R.id.down);
            if (down != null) {
               missingId = R.id.downs;
               TextView downs = (TextView) CarPlateValidator.findView(view, R.id.downs);
               if (downs != null) {
                  missingId = R.id.icon_downs;
                  // icon_downs, scroll_view and theme_desc are only checked for presence and are
                  // not kept in the binding.
                  if ((ImageView) CarPlateValidator.findView(view, R.id.icon_downs) != null) {
                     missingId = R.id.icon_like;
                     ImageView likeIcon = (ImageView) CarPlateValidator.findView(view, R.id.icon_like);
                     if (likeIcon != null) {
                        missingId = R.id.likes;
                        TextView likes = (TextView) CarPlateValidator.findView(view, R.id.likes);
                        if (likes != null) {
                           missingId = R.id.loading;
                           Loading loading = (Loading) CarPlateValidator.findView(view, R.id.loading);
                           if (loading != null) {
                              missingId = R.id.name;
                              TextView name = (TextView) CarPlateValidator.findView(view, R.id.name);
                              if (name != null) {
                                 missingId = R.id.scroll_view;
                                 if ((ScrollView) CarPlateValidator.findView(view, R.id.scroll_view) != null) {
                                    missingId = R.id.theme_banner;
                                    XBanner banner = (XBanner) CarPlateValidator.findView(view, R.id.theme_banner);
                                    if (banner != null) {
                                       missingId = R.id.theme_desc;
                                       if ((TextView) CarPlateValidator.findView(view, R.id.theme_desc) != null) {
                                          missingId = R.id.theme_like;
                                          RLinearLayout themeLike = (RLinearLayout) CarPlateValidator.findView(view, R.id.theme_like);
                                          if (themeLike != null) {
                                             missingId = R.id.title_bar;
                                             LTitleBar titleBar = (LTitleBar) CarPlateValidator.findView(view, R.id.title_bar);
                                             if (titleBar != null) {
                                                // Later code reads fourthChild as an RTextView,
                                                // fifthChild as a Loading and eighthChild as an
                                                // ImageView, so the argument order here must put
                                                // views of those types in those slots.
                                                this.binding = new LayoutBinding(root, details, developer, down, downs, likeIcon, likes, loading, name, banner, themeLike, titleBar);
                                                this.presenter = new ApiClient();
                                                this.presenter.setListener(this);
                                                this.popup = CustomDialog.build();
                                                this.popup.setCustomView(new CustomDialogContent(this.rootLayout, (byte) 3));
                                                this.popup.setDialogLifecycleCallback(new PopupCallback(this));
                                                // R8 stored the alignment enum as ordinal + 1: 6 is BOTTOM.
                                                this.popup.setAlign(CustomDialog.ALIGN.BOTTOM);
                                                this.popup.setWidth(-1);
                                                this.popup.setHeight(-1);
                                                this.popup.setMaskColor(Color.parseColor("#90101010"));
                                                MarginSize margins = BaseActivity.getPageMargins();
                                                this.popup.setRootPadding(margins.left(), margins.top(), margins.right(), margins.bottom());
                                                titleBar.setOnBackClickListener(new ThemeClickListener(this));
                                                // One LikeClickListener class serves three views,
                                                // told apart by mode: 0 for the frame, 1 for the
                                                // like area and 2 for the down button.
                                                this.rootLayout.setOnClickListener(new LikeClickListener(this, (byte) 0));
                                                themeLike.setOnClickListener(new LikeClickListener(this, (byte) 1));
                                                down.setOnClickListener(new LikeClickListener(this, (byte) 2));
                                                return;
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // This line is reached only when a lookup returned null; getResourceName turns missingId
      // into the view's full resource name for the message.
      ThrowUtils.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
      // If the helper returns, throw null still raises a NullPointerException, and it lets the
      // final fields stay unassigned on this path.
      throw null;
   }

   public final void loadTheme() {
      LayoutBinding binding = this.binding;
      try {
         ListDialog.showLoading(this.rootLayout);
         JSONObject params = new JSONObject();
         // A JSONException from put is caught below, and in that case no request is sent and the
         // popup is not shown.
         params.put("themeid", this.itemId);
         // THEME sources ask for METHOD_THEME_INFO and all others for METHOD_WIDGET_INFO; the
         // loading view is then shown and the down button hidden.
         this.presenter.request(this.sourceType == ContentType.THEME ? ApiMethod.METHOD_THEME_INFO : ApiMethod.METHOD_WIDGET_INFO, params, null, false);
         ((Loading) binding.fifthChild).setVisibility(View.VISIBLE);
         ((RTextView) binding.fourthChild).setVisibility(View.GONE);
         // show needs an Activity, so a context that is not one throws ClassCastException here.
         this.popup.show((Activity) this.context);
      } catch (JSONException e) {
      }
   }

   public final void showPayDialog() {
      Objects.requireNonNull(this.onlineInfo);
      OnLineResourceInfo info = this.onlineInfo;
      String price;
      // Chinese locales get price after a fixed currency prefix, and others get priceUsd after a
      // dollar sign; for example, a priceUsd of 2.5 gives "$2.5".
      if (AppUtils.isChineseLocale()) {
         price = "\uffe5" + info.price();
      } else {
         price = "$" + info.priceUsd();
      }

      PayMethodDialog dialog = new PayMethodDialog(this, price, String.valueOf(this.itemId));
      // The item id goes to the pay dialog as a string; payType is THEME for theme sources and
      // WIDGET for every other source.
      if (this.sourceType == ContentType.THEME) {
         dialog.payType = PayType.THEME;
      } else {
         dialog.payType = PayType.WIDGET;
      }

      dialog.show();
   }

   @Override
   public final void loadBannerImage(View view, Object item) {
      try {
         ImageView imageView = (ImageView) view;
         imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
         String url = ((ThemeImage) item).getXBannerUrl();
         // The load is skipped for a destroyed activity, which Glide rejects; any Exception, such
         // as a failed cast of view or item, is swallowed so that one bad item cannot break the
         // banner.
         if (!AppUtils.isActivityDestroyed(this.context)) {
            ((RequestBuilder) Glide.with(imageView).asDrawable().load(url).override(imageView.getWidth(), imageView.getHeight())).into(imageView);
         }
      } catch (Exception e) {
      }
   }

   @Override
   public final void onDownloadComplete(ResourceInfo info) {
      // An installed theme short-circuits: the popup closes and a DelayedTask is posted on the
      // down button to run 1000 ms later.
      if (this.sourceType == ContentType.THEME) {
         ThemeInfo theme = this.themeInfo;
         if (theme != null && NativeBridge.isInstalled(this.context, theme)) {
            this.popup.dismiss();
            ((RTextView) this.binding.fourthChild).postDelayed(new DelayedTask((byte) 8), 1000L);
            return;
         }
      }

      // Otherwise the button follows the ordinal of sourceType: 1 shows the use label and enables
      // it, 2 shows the in-use label and disables it, and any other ordinal leaves it unchanged.
      switch (this.sourceType.ordinal()) {
      case 1:
         ((RTextView) this.binding.fourthChild).setText(R.string.msg_use);
         ((RTextView) this.binding.fourthChild).setEnabled(true);
         break;
      case 2:
         ((RTextView) this.binding.fourthChild).setText(R.string.msg_in_use);
         ((RTextView) this.binding.fourthChild).setEnabled(false);
         break;
      default:
         break;
      }
   }

   @Override
   public final void onDownloadError(ResourceInfo info, String message) {
      // Errors for other items are ignored; re-enabling the button allows a retry, and the toast
      // appends the message to the localized error text.
      if (info.getId() == this.itemId) {
         ((RTextView) this.binding.fourthChild).setEnabled(true);
         ToastUtils.showToast(this.context, this.context.getString(R.string.theme_dialog_download_error) + message, 2);
      }
   }

   @Override
   public final void onDownloadProgress(ResourceInfo info, int progress) {
      if (info.getId() == this.itemId) {
         // For example, progress 42 sets the down button's text to "42 %".
         String text = progress + " %";
         ((RTextView) this.binding.fourthChild).setText(text);
      }
   }

   @Override
   public final void onResponse(int code, String message, JSONObject data, TaggedValue tag) throws JSONException {
      // Theme and widget info carry item details and fall through to the parsing below; theme and
      // widget file answer a file request. Anything else is ignored.
      switch (tag.method) {
      case METHOD_THEME_INFO:
      case METHOD_WIDGET_INFO:
         break;
      case METHOD_THEME_FILE:
      case METHOD_WIDGET_FILE:
         // Code -1 re-enables the button and shows a tips dialog with the server message, a
         // setup_user_open_vip button handled by ThemeClickListener, and a cancel button.
         if (code == -1) {
            ((RTextView) this.binding.fourthChild).setEnabled(true);
            BaseDialogBuilder builder = new ItemFactory(this.context);
            builder.setTitle(R.string.msg_tips);
            builder.setMessage(message);
            builder.setOtherButton(R.string.setup_user_open_vip, new ThemeClickListener(this)).setOkButton(R.string.msg_cancel, null).show();
            return;
         }

         if (code == 0 && data != null) {
            // A missing url key throws JSONException out of this method, while an empty url just
            // returns.
            String url = data.getString("url");
            if (TextUtils.isEmpty(url)) {
               return;
            }

            // The download is queued on the IO pool with the url; a THEME source needs themeInfo
            // and a WIDGET source needs widgetInfo, otherwise nothing happens.
            if (this.sourceType == ContentType.THEME) {
               ThemeInfo theme = this.themeInfo;
               if (theme != null) {
                  ResourceDownloader downloader = ResourceDownloader.getInstance();
                  ThreadPools.executeIo(new ThemeDownloadTask(downloader, theme, url, (byte) 0));
                  theme.getId();
                  return;
               }
            }

            if (this.sourceType == ContentType.WIDGET) {
               WidgetGroupInfo widget = this.widgetInfo;
               if (widget != null) {
                  ResourceDownloader downloader = ResourceDownloader.getInstance();
                  ThreadPools.executeIo(new ThemeDownloadTask2(downloader, widget, url, (byte) 1));
                  widget.getId();
                  return;
               }
            }

            return;
         }

         ((RTextView) this.binding.fourthChild).setEnabled(true);
         // This point is reached for any code other than 0 and -1, or for code 0 with null data;
         // the button was re-enabled just above so the request can be retried.
         ToastUtils.showToast(this.context, message, 2);
         return;
      default:
         return;
      }

      if (code != 0 || data == null) {
         ToastUtils.showToast(this.context, this.context.getString(R.string.data_parse_error) + ", " + message, 2);
         return;
      }

      // getJSONObject sits outside the try, so a missing app object throws out of the method,
      // while a missing or bad field inside the try is swallowed and leaves onlineInfo as it was.
      JSONObject app = data.getJSONObject("app");

      try {
         int step = app.getInt("step");
         int frequency = app.getInt("frequency");
         float version = (float) app.getDouble("version");
         float price = (float) app.getDouble("price");
         float priceUsd = (float) app.getDouble("price_usd");
         boolean needPay = app.getBoolean("need_pay");
         String name = app.getString("name");
         String desc = app.getString("desc");
         String nickname = app.getString("nickname");
         JSONArray banner = app.getJSONArray("banner");
         // The like tint comes from a stored boolean keyed theme_like_ plus itemId, for example
         // theme_like_42 for item 42, and reads as false when absent.
         if (SettingStore.readBoolean("ixveza_setting", "theme_like_" + this.itemId, false)) {
            ((ImageView) this.binding.eighthChild).setColorFilter(Color.parseColor("#FF5252"));
         } else {
            int color = this.context.getColor(ThemeUtils.isDarkMode() ? R.color.su_white_dark : R.color.su_white);
            ((ImageView) this.binding.eighthChild).setColorFilter(color);
         }

         // onlineInfo is assigned before the follow-up ThemeTask is posted on the loading view, so
         // it is already set when that task runs 888 ms later.
         this.onlineInfo = new OnLineResourceInfo(name, nickname, desc, banner, frequency, step, version, price, priceUsd, needPay);
         ((Loading) this.binding.fifthChild).postDelayed(new ThemeTask(this, (byte) 2), 888L);
      } catch (JSONException e) {
      }
   }

   public final void applyTheme(int id) throws JSONException {
      Objects.requireNonNull(this.onlineInfo);
      if (this.onlineInfo.needPay()) {
         this.showPayDialog();
      } else {
         LayoutBinding binding = this.binding;
         // If the button already shows the in-use label and a widget is present, a ThemeTask runs
         // on the IO pool instead of asking for the file again.
         if (((RTextView) binding.fourthChild).getText().equals(this.context.getString(R.string.msg_in_use)) && this.widgetInfo != null) {
            ThreadPools.executeIo(new ThemeTask(this, (byte) 0));
            return;
         }

         ((RTextView) binding.fourthChild).setEnabled(false);
         // The button was disabled just above, and the widget file is requested for the given id;
         // the file branch of onResponse handles the answer.
         JSONObject params = new JSONObject();
         params.put("themeid", id);
         this.presenter.request(ApiMethod.METHOD_WIDGET_FILE, params, null, true);
      }
   }

   public final void downloadTheme(int id) throws JSONException {
      Objects.requireNonNull(this.onlineInfo);
      if (this.onlineInfo.needPay()) {
         this.showPayDialog();
      } else {
         LayoutBinding binding = this.binding;
         TextView textView = (RTextView) binding.fourthChild;
         RTextView downButton = (RTextView) binding.fourthChild;
         // Either the use or the in-use label, with themeInfo present, runs a ThemeTask on the IO
         // pool; any other label disables the button and requests the theme file for id.
         if ((textView.getText().equals(this.context.getString(R.string.msg_use)) || downButton.getText().equals(this.context.getString(R.string.msg_in_use))) && this.themeInfo != null) {
            ThreadPools.executeIo(new ThemeTask(this, (byte) 5));
         } else {
            downButton.setEnabled(false);
            JSONObject params = new JSONObject();
            params.put("themeid", id);
            this.presenter.request(ApiMethod.METHOD_THEME_FILE, params, null, true);
         }
      }
   }
}
