/*
 * Builds views during layout inflation and hands them to theme widgets. Each call first finds the
 * attribute info to inherit from the parent, then creates the view. Image and Lottie tags get
 * dedicated classes; other tags go to the activity's delegate, then to
 * ViewTextLogHelper.createView with a package prefix. A view whose class has a widget in
 * ThemeManager.widgetMap is tagged and assembled from its attributes. Infos live in the static
 * ThemeManager.attributeInfos map keyed by hash codes, shared across inflations.
 */
package unnamed;

import android.app.BaseImageView;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.ixveza.R;
import com.ixveza.theme.widget.IThemeWidget;
import com.ixveza.widget.lview.LottieView;
import com.ixveza.widget.lview.music.MusicProgressBar;
import com.ixveza.widget3.base.BaseWidgetChild;
import com.ixveza.widget3.model.AttributeInfo;

import java.util.Objects;

import java.util.Arrays;
import java.util.HashMap;

public final class ThemeInflaterFactory implements LayoutInflater.Factory2 {
   public final ThemeManager themeManager;
   public final AppCompatBaseActivity widgetFactory;

   public ThemeInflaterFactory(ThemeManager themeManager, AppCompatBaseActivity widgetFactory) {
      this.themeManager = themeManager;
      this.widgetFactory = widgetFactory;
   }

   @Override
   public final View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
      HashMap infos = ThemeManager.attributeInfos;
      Objects.toString(parent);
      AttributeInfo parentInfo = null;
      AttributeInfo info;
      // A BaseWidgetChild parent starts a fresh info from its widget's layout info. Any other
      // parent passes on whatever info was stored under its hash code, and a null parent gives
      // none.
      if (parent instanceof BaseWidgetChild) {
         info = new AttributeInfo(true, ((BaseWidgetChild)parent).getWidgetInfo().getLayoutInfo());
      } else {
         if (parent != null) {
            parentInfo = (AttributeInfo)ThemeManager.attributeInfos.get(parent.hashCode());
         }

         info = parentInfo;
      }

      if (info != null) {
         ThemeManager.attributeInfos.put(attrs.hashCode(), info);
      }

      View view;
      if (!name.equals("ImageView") && !name.equals("androidx.appcompat.widget.AppCompatImageView")) {
         view = null;
      } else {
         view = new BaseImageView(context, attrs, 0);
      }

      ThemeManager manager = themeManager;
      // Lottie tags replace any view chosen above. The android:id is read with -1 as the default,
      // and only the music_progress id gives MusicProgressBar.
      if (name.equals("com.airbnb.lottie.LottieAnimationView") || name.equals("com.ixveza.widget.lview.LottieView")) {
         manager.getClass();
         if (attrs != null) {
            int viewId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "id", -1);
            if (viewId != -1 && viewId == R.id.music_progress) {
               view = new MusicProgressBar(context, attrs, 0);
            } else {
               view = new LottieView(context, attrs, 0);
            }
         } else {
            view = new LottieView(context, attrs, 0);
         }
      }

      if (view == null) {
         view = widgetFactory.getDelegate().createView(parent, name, context, attrs);
      }

      if (view == null) {
         ViewTextLogHelper viewHelper = manager.styleResolver;
         // A dotted tag is a full class name, so no prefix is added. Tags in SKIPPED_TAGS give no
         // view, tags outside VIEW_CLASS_NAMES are tried with WIDGET_PACKAGES prefixes, and the
         // rest get "android.view.".
         if (name.contains(".")) {
            view = ViewTextLogHelper.createView("", name, context, attrs);
         } else if (Arrays.asList(ViewTextLogHelper.SKIPPED_TAGS).contains(name)) {
            view = null;
         } else if (!Arrays.asList(ViewTextLogHelper.VIEW_CLASS_NAMES).contains(name)) {
            String[] packages = ViewTextLogHelper.WIDGET_PACKAGES;
            view = null;

            for (int i = 0; i < 1; i++) {
               view = ViewTextLogHelper.createView(packages[i], name, context, attrs);
               if (view != null) {
                  break;
               }
            }
         } else {
            view = ViewTextLogHelper.createView("android.view.", name, context, attrs);
         }
      }

      if (view != null) {
         if (info != null) {
            // Stored under the new view's hash code so that tags inflated with this view as parent
            // inherit the same info.
            ThemeManager.attributeInfos.put(view.hashCode(), info);
         }

         Class widgetKey = manager.findWidgetClass(view.getClass());
         Objects.toString(widgetKey);
         Objects.toString(view);
         IThemeWidget widget = (IThemeWidget)manager.widgetMap.get(widgetKey);
         // Without a registered widget, the key tag is cleared and the view is returned unthemed.
         if (widget == null) {
            view.setTag(R.id.amt_tag_widget_key, null);
            Objects.toString(widgetKey);
            return view;
         } else {
            view.setTag(R.id.amt_tag_widget_key, widgetKey);
            view.setTag(R.id.amt_tag_view_current_theme, Integer.valueOf(manager.currentTheme));
            // Without attributes the view keeps its key and theme tags but is never assembled; the
            // style tag is set only for a non-zero style attribute.
            if (attrs != null) {
               int styleAttribute = attrs.getStyleAttribute();
               if (styleAttribute != 0) {
                  view.setTag(R.id.amt_tag_widget_style, Integer.valueOf(styleAttribute));
               }

               widget.assemble(view, attrs);
            }

            Objects.toString(widgetKey);
            return view;
         }
      }

      return view;
   }

   /**
    * Passing a null parent means no info is inherited for this tag.
    */
   @Override
   public final View onCreateView(String name, Context context, AttributeSet attrs) {
      HashMap infos = ThemeManager.attributeInfos;
      return this.onCreateView((View)null, name, context, attrs);
   }
}
