/*
 * Draws the home-screen widget for today's sales. For each widget id it reads the site name,
 * revenue, order count and last-update time from the app's private shared preferences, uses fixed
 * placeholders where a key is missing, and makes a tap open MainActivity.
 */
package com.fenvaza.erp;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RemoteViews;

public class TodayWidgetProvider extends AppWidgetProvider {
    private static final String PREFS_NAME = "menarve_erp_prefs";

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Every id gets the same values, because all of them read the same preference keys.
        for (int id : appWidgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_today);
            String siteName = prefs.getString("last_site_name", "Menarve ERP");
            String revenue = prefs.getString("widget_today_revenue", "$0");
            String orders = prefs.getString("widget_today_orders", "0");
            String updated = prefs.getString("widget_today_updated", "--:--");

            views.setTextViewText(R.id.widgetSite, siteName);
            views.setTextViewText(R.id.widgetRevenue, revenue);
            views.setTextViewText(R.id.widgetOrders, orders);
            views.setTextViewText(R.id.widgetUpdated, "" + updated);

            Intent intent = new Intent(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 0 with FLAG_UPDATE_CURRENT makes all widgets share one PendingIntent;
            // newer Android versions require FLAG_IMMUTABLE or FLAG_MUTABLE when it is created.
            PendingIntent pending = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            views.setOnClickPendingIntent(R.id.widgetRoot, pending);
            appWidgetManager.updateAppWidget(id, views);
        }
    }
}
