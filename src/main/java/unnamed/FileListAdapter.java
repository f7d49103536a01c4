/*
 * Backs a file picker list whose items are name strings: "..." is the parent entry, a leading "/"
 * marks a folder, and anything else is a file in settings.currentPath. getView reuses a row view
 * and its FileItemViewHolder, dims rows that fail the dialog's allowed suffixes, picks an icon
 * from the extension and shows a date from dateLabels. Images and mp4 files get Glide thumbnails,
 * while zip files get an icon from typeCache or, on a miss, a background lookup. buildDateLabels
 * builds labels keyed the same way as the row names.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixveza.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * 此类为文件选择器的列表适配器
 * 根据文件名称的后缀，可设置不同类型文件的列表项样式
 */
public final class FileListAdapter extends BaseAdapter {
    // >>>> 全局变量
    public final LayoutInflater inflater;
    /**
     * getView casts each element to String, so elements of any other type throw
     * ClassCastException.
     */
    public ArrayList files;
    public final FileSelectDialog settings;// 当前选择器
    /**
     * Maps a full path such as "/sdcard/a.zip" to its ContentType; a miss in iconForFile sends the
     * lookup to the IO pool.
     */
    public final HashMap typeCache = new HashMap<>();// 缓存的文件类型对应表
    /**
     * Keyed like the row names, folders with a "/" prefix; a row with no entry shows no date.
     */
    public final HashMap dateLabels = new HashMap<>();

    public FileListAdapter(FileSelectDialog settings, Activity context, ArrayList files) {
        this.inflater = context.getLayoutInflater();
        this.settings = settings;
        this.files = files;
    }

    /**
     * 预计算所有文件的时间标签（今天、昨天或完整日期）
     */
    public static HashMap buildDateLabels(Activity context, File[] files) {
        HashMap dateLabels = new HashMap<>();
        if (files == null) return dateLabels;

        SimpleDateFormat sdf = new SimpleDateFormat(context.getString(R.string.dialogx_filedialog_default_date_format));
        SimpleDateFormat sdfToday = new SimpleDateFormat(context.getString(R.string.dialogx_filedialog_default_date_format_today));
        SimpleDateFormat sdfYesterday = new SimpleDateFormat(context.getString(R.string.dialogx_filedialog_default_date_format_yesterday));
        // fileCalendar is reused for every file, and today and yesterday are fixed when this runs,
        // so the labels reflect the day of the call.
        Calendar fileCalendar = Calendar.getInstance();
        Calendar todayCalendar = Calendar.getInstance();
        Calendar yesterdayCalendar = Calendar.getInstance();
        // Subtracting one DATE rolls month and year as needed, so on a year's first day yesterday
        // carries the previous YEAR and still matches below.
        yesterdayCalendar.add(Calendar.DATE, -1);

        for (File file : files) {
            Date date = new Date(file.lastModified());
            fileCalendar.setTime(date);
            String dateStr;

            // A match needs both YEAR and DAY_OF_YEAR, so the same day number in another year uses
            // the full date format.
            boolean isFileToday = (fileCalendar.get(Calendar.YEAR) == todayCalendar.get(Calendar.YEAR) && fileCalendar.get(Calendar.DAY_OF_YEAR) == todayCalendar.get(Calendar.DAY_OF_YEAR));
            boolean isFileYesterday = (fileCalendar.get(Calendar.YEAR) == yesterdayCalendar.get(Calendar.YEAR) && fileCalendar.get(Calendar.DAY_OF_YEAR) == yesterdayCalendar.get(Calendar.DAY_OF_YEAR));

            if (isFileToday) {
                dateStr = sdfToday.format(date);
            } else if (isFileYesterday) {
                dateStr = sdfYesterday.format(date);
            } else {
                dateStr = sdf.format(date);
            }

            // 文件夹名称带 "/" 前缀，与 items 列表保持一致，防止重名文件与文件夹 key 冲突
            String key = file.isDirectory() ? "/" + file.getName() : file.getName();
            dateLabels.put(key, dateStr);
        }
        return dateLabels;
    }

    /**
     * 判断文件类型
     */
    public final int iconForFile(final FileItemViewHolder holder, String fileSuffix, final String currentSelectPath, final String realName) {
        int iconId;
        switch (fileSuffix) {
            case "txt":
                iconId = R.drawable.icon_file_txt;
                break;
            case "zip":
                String cacheKey = currentSelectPath + "/" + realName;
                ContentType type = (ContentType) typeCache.get(cacheKey);
                if (type != null) {
                    // Branching on ordinal ties icons to ContentType's declaration order: 2 gives
                    // the widget icon, 1 the theme icon, anything else the zip icon, so reordering
                    // that enum changes the icons.
                    switch (type.ordinal()) {
                        case 2:
                            iconId = R.drawable.icon_file_widget;
                            break;
                        case 1:
                            iconId = R.drawable.icon_file_theme;
                            break;
                        default:
                            iconId = R.drawable.icon_file_zip;
                            break;
                    }
                } else {
                    // 类型未缓存时交由后台任务处理，先显示默认图标
                    ThreadPools.executeIo(new TaskRunnable4(this, cacheKey, holder, (byte) 13));
                    iconId = R.drawable.icon_file_zip;
                }
                break;
            case "json":
                iconId = R.drawable.icon_file_json;
                break;
            case "lrc":
                iconId = R.drawable.icon_file_lrc;
                break;
            case "apk":
                iconId = R.drawable.icon_file_apk;
                break;
            case "mp4":
                iconId = R.drawable.icon_file_mp4;
                break;
            default:
                iconId = R.drawable.icon_file_unknow;
        }
        return iconId;
    }


    @Override
    public final int getCount() {
        return files.size();
    }

    @Override
    public final Object getItem(int index) {
        return files.get(index);
    }

    @Override
    public final long getItemId(int index) {
        return index;
    }

    @Override
    public final View getView(int pos, View itemView, ViewGroup parent) {
        // Only a null view is inflated; with no parent given, the list's layout params are not
        // applied.
        if (itemView == null) {
            itemView = inflater.inflate(R.layout.item_dialogx_file_list, null);
        }

        FileItemViewHolder holder;
        if (itemView.getTag() instanceof FileItemViewHolder) {
            holder = (FileItemViewHolder) itemView.getTag();
        } else {
            holder = new FileItemViewHolder(itemView);
            itemView.setTag(holder);
        }
        String fileName = (String) getItem(pos);
        // A folder name already starts with "/", so no separator is added: "/sdcard" with "/Music"
        // gives "/sdcard/Music", and "a.txt" gives "/sdcard/a.txt".
        boolean isQuickSelect = fileName.startsWith("/");
        String realFileName = settings.currentPath + (isQuickSelect ? "" : "/") + fileName;

        TextView tvFileName = holder.fileNameView;
        TextView tvDate = holder.dateView;
        ImageView buttonIcon = holder.haveChildView;
        ImageView icon = holder.icon;

        //清除tv的Bold状态
        tvFileName.getPaint().setFakeBoldText(false);

        //处理suffixes选中情况
        if (settings.allowedSuffixes != null && settings.allowedSuffixes.length != 0) {
            // "..." and folders stay opaque. A file stays opaque if its full path ends with any
            // suffix, ignoring case ("txt" matches "/sdcard/A.TXT"); every other file drops to 30%
            // alpha.
            boolean flag = "...".equals(fileName) || isQuickSelect;
            String[] suffixes = settings.allowedSuffixes;
            if (suffixes != null) {
                for (String suffix : suffixes) {
                    if (realFileName.toLowerCase().endsWith(suffix.toLowerCase())) {
                        flag = true;
                        break;
                    }
                }
            }
            itemView.setAlpha(flag ? 1.0F : 0.3F);
        }


        if ("...".equals(fileName)) {
            tvFileName.setText("...");
            icon.setImageResource(R.drawable.icon_folder);
            buttonIcon.setVisibility(View.GONE);
        } else if (fileName.startsWith("/")) {
            tvFileName.setText(fileName.substring(1));
            icon.setImageResource(R.drawable.icon_folder);
            buttonIcon.setVisibility(View.VISIBLE);
        } else {
            tvFileName.setText(fileName);
            buttonIcon.setVisibility(View.GONE);
            // 判断是否 选中
            if (settings.selectedPaths != null && settings.selectedPaths.contains(realFileName)) {
                icon.setImageResource(R.drawable.icon_file_select);
                //设置“选中”的Bold状态
                tvFileName.getPaint().setFakeBoldText(true);
            } else {
                //判断文件类型
                String fileNameFinal = "";
                // The extension is the text after the last dot, or "" if there is none. A final
                // "1" becomes "apk" only when the part before it is apk, ignoring case:
                // "app.apk.1" gives "apk", "notes.txt.1" gives "1". Case is kept, so "PHOTO.JPG"
                // gives "JPG" and misses the lowercase image checks below.
                if (!fileName.isEmpty()) {
                    File file = new File(fileName);
                    String realName = file.getName();
                    int lastStart = realName.lastIndexOf('.');
                    if (lastStart != -1) {
                        fileNameFinal = realName.substring(lastStart + 1);
                        if (fileNameFinal.equals("1")) {
                            int life = realName.lastIndexOf('.', lastStart - 1);
                            if (life != -1) {
                                String innerSuffix = realName.substring(life + 1, lastStart);
                                if (!innerSuffix.equalsIgnoreCase("apk")) {
                                    fileNameFinal = realName.substring(lastStart + 1);
                                } else {
                                    fileNameFinal = "apk";
                                }
                            } else {
                                fileNameFinal = realName.substring(lastStart + 1);
                            }
                        }
                    }
                }

                String currentPath = "file:// " + settings.currentPath + "/" + fileName;
                try {
                    Context ctx = icon.getContext();
                    // If the activity is destroyed nothing is set, and any exception is swallowed;
                    // either way the icon keeps what the recycled view last showed.
                    if (!AppUtils.isActivityDestroyed(ctx)) {
                        // Runs for every unselected file, so an uncached zip is queued here;
                        // images and mp4 then replace this result with a Glide load.
                        int defaultIcon = iconForFile(holder, fileNameFinal, settings.currentPath, fileName);
                        // 空后缀表示无扩展名，走 defaultIcon 分支
                        if ("png".equals(fileNameFinal) || "jpg".equals(fileNameFinal) || "jpeg".equals(fileNameFinal) || "webp".equals(fileNameFinal)) {
                            // Thumbnails are requested as a square twice the icon's current width
                            // with 10-pixel rounded corners, using the image icon while loading or
                            // on failure.
                            RequestOptions options = new RequestOptions()
                                    .transform(new RoundedCorners(10))
                                    .placeholder(R.drawable.icon_file_image)
                                    .error(R.drawable.icon_file_image)
                                    .override(icon.getWidth() * 2);
                            Glide.with(ctx).load(currentPath).apply(options).into(icon);
                        } else if ("mp4".equals(fileNameFinal)) {
                            Glide.with(ctx).load(currentPath)
                                    .placeholder(R.drawable.icon_file_mp4)
                                    .error(R.drawable.icon_file_mp4)
                                    .override(icon.getWidth() * 2)
                                    .centerCrop()
                                    .into(icon);
                        } else {
                            icon.setImageResource(defaultIcon);
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        }

        // 快捷入口不显示日期
        if (!settings.enabled || "...".equals(fileName)) {
            tvDate.setVisibility(View.GONE);
        } else {
            // Folder rows look up their "/"-prefixed name, the same key buildDateLabels writes.
            String dateStr = (String) dateLabels.get(fileName);
            if (dateStr != null) {
                tvDate.setText(dateStr);
                tvDate.setVisibility(View.VISIBLE);
            } else {
                tvDate.setVisibility(View.GONE);
            }
        }

        return itemView;
    }
}
