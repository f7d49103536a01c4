package unnamed;

import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixveza.R;
import com.ixveza.utils.model.WeatherInfo;
import com.ixveza.widget.lview.FadingTextView;

/**
 * Presenter of a weather card: it holds the card's icon, temperature, place and description views
 * and shows what WeatherHelper reports while it is registered there (from 888 ms after the card
 * attaches until it detaches). The place view fades to a new name (titleView).
 */
public final class WeatherCardPresenter extends NaviSdkInterfaceBase {
    public ImageView weatherIcon;
    public TextView temperatureText;
    public TextView cityText;
    public TextView weatherText;
    public FadingTextView titleView;

    public WeatherCardPresenter(View card, AttributeSet attrs) {
        super(card, attrs);
    }

    @Override
    public void bindViews() {
        View card = (View) target;
        weatherIcon = card.findViewById(R.id.weather_icon);
        temperatureText = card.findViewById(R.id.weather_temperature);
        cityText = card.findViewById(R.id.weather_city);
        weatherText = card.findViewById(R.id.weather_text);
        titleView = cityText instanceof FadingTextView ? (FadingTextView) cityText : null;
    }

    @Override
    public void unregister() {
        WeatherHelper.getInstance().removeListener(this);
    }

    /** Shows the weather: temperature in the chosen unit (the unit sign hidden if so set). */
    public void showWeather(WeatherInfo info) {
        if (temperatureText != null) {
            temperatureText.setText(info.getTemperature());
        }
        if (weatherText != null) {
            weatherText.setText(info.getDescription());
        }
        if (cityText != null && !TextUtils.isEmpty(info.getAddress())) {
            cityText.setText(info.getAddress());
        }
        if (weatherIcon != null && !TextUtils.isEmpty(info.getIconUrl())) {
            Glide.with(weatherIcon).load(info.getIconUrl()).into(weatherIcon);
        }
    }

    public void onWeatherUpdate(WeatherInfo info) {
        showWeather(info);
    }
}
