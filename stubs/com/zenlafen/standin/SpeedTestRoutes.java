package com.zenlafen.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.List;
import java.util.TimerTask;

/**
 * Part of the stand-in cloud (see StandInCloud): the internet speed tests of a location. A test
 * measures the home's line (Home.lineDownload/lineUpload) when the gateway is connected and fails
 * otherwise; its result comes a moment after the request on the location's dashboard channel.
 * The dashboard's charts are the tests averaged by hour (day), by day (week) and by week (month).
 */
class SpeedTestRoutes extends Routes {

    private static final long HOUR = 3600000L;
    private static final long DAY = 24 * HOUR;
    private static final long TEST_TIME = 1000;

    SpeedTestRoutes(CloudState state) {
        super(state);
    }

    @Override
    void addTo(StandInCloud cloud) {
        cloud.route("GET", L + "/appFacade/dashboard", request -> Reply.ok(dashboard(home(request))));
        cloud.route("PUT", L + "/ispSpeedTestConfiguration", request -> {
            Home home = home(request);
            Boolean enable = bool(request.json(), "enable");
            home.speedTestAutoRun = enable != null && enable;
            JsonObject answer = new JsonObject();
            answer.add("ispSpeedTestConfiguration", autoRun(home));
            return Reply.ok(answer);
        });
        cloud.route("POST", L + "/ispSpeedTest", this::run);
    }

    private Reply run(CloudRequest request) {
        final Home home = home(request);
        state.timer.schedule(new TimerTask() {
            @Override
            public void run() {
                finish(home);
            }
        }, TEST_TIME);
        return Reply.ok();
    }

    private void finish(Home home) {
        synchronized (state) {
            if (state.closed) {
                return;
            }
            boolean online = home.gatewayConnected();
            Home.SpeedTest test = new Home.SpeedTest(online ? home.lineDownload : 0, online ? home.lineUpload : 0,
                    System.currentTimeMillis(), online);
            home.speedTests.add(test);
            JsonObject chart = new JsonObject();
            chart.addProperty("download", test.download);
            chart.addProperty("upload", test.upload);
            chart.addProperty("timestamp", test.timestamp);
            chart.addProperty("status", test.succeeded ? "succeeded" : "failed");
            chart.addProperty("trigger", "MANUAL");
            JsonObject message = new JsonObject();
            message.addProperty("type", "ispSpeedTest");
            message.add("object", chart);
            state.publish(home.id + ".dashboard", message);
        }
    }

    private static JsonObject autoRun(Home home) {
        JsonObject autoRun = new JsonObject();
        autoRun.addProperty("enable", home.speedTestAutoRun);
        return autoRun;
    }

    static String speedLevel(float download) {
        if (download >= 150) {
            return "blazing";
        }
        if (download >= 50) {
            return "speedy";
        }
        if (download >= 15) {
            return "decent";
        }
        return "sluggish";
    }

    static JsonObject dashboard(Home home) {
        long now = System.currentTimeMillis();
        JsonObject answer = new JsonObject();
        Calendar hour = Calendar.getInstance();
        hour.set(Calendar.MINUTE, 0);
        hour.set(Calendar.SECOND, 0);
        hour.set(Calendar.MILLISECOND, 0);
        Calendar day = (Calendar) hour.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        answer.add("day", period(home, hour.getTimeInMillis() - 23 * HOUR, HOUR, 24, now));
        answer.add("week", period(home, day.getTimeInMillis() - 6 * DAY, DAY, 7, now));
        answer.add("month", period(home, day.getTimeInMillis() - 34 * DAY, 7 * DAY, 5, now));
        JsonObject dashboard = new JsonObject();
        dashboard.addProperty("hasBeenOptimized", home.optimizationId != null);
        dashboard.add("autoRun", autoRun(home));
        JsonObject optimization = Views.optimization(home);
        if (optimization != null) {
            dashboard.add("optimization", optimization);
        }
        dashboard.addProperty("isp", home.isp);
        dashboard.add("mostRecent", mostRecent(home));
        answer.add("dashboard", dashboard);
        return answer;
    }

    /**
     * The last successful test, or zeros with no level when there is none.
     */
    private static JsonObject mostRecent(Home home) {
        JsonObject recent = new JsonObject();
        Home.SpeedTest last = null;
        for (Home.SpeedTest test : home.speedTests) {
            if (test.succeeded) {
                last = test;
            }
        }
        recent.addProperty("download", last != null ? last.download : 0);
        recent.addProperty("upload", last != null ? last.upload : 0);
        recent.addProperty("timestamp", last != null ? last.timestamp : 0);
        if (last != null) {
            recent.addProperty("speedLevel", speedLevel(last.download));
        }
        return recent;
    }

    private static JsonObject period(Home home, long start, long step, int count, long now) {
        JsonObject period = new JsonObject();
        JsonArray charts = new JsonArray();
        float downloadSum = 0;
        float uploadSum = 0;
        int tests = 0;
        for (int i = 0; i < count; i++) {
            long from = start + i * step;
            long to = i == count - 1 ? now + 1 : from + step;
            float download = 0;
            float upload = 0;
            int inBucket = 0;
            for (Home.SpeedTest test : home.speedTests) {
                if (test.succeeded && test.timestamp >= from && test.timestamp < to) {
                    download += test.download;
                    upload += test.upload;
                    inBucket++;
                }
            }
            JsonObject chart = new JsonObject();
            chart.addProperty("download", inBucket > 0 ? download / inBucket : 0);
            chart.addProperty("upload", inBucket > 0 ? upload / inBucket : 0);
            chart.addProperty("timestamp", from);
            chart.addProperty("status", "succeeded");
            charts.add(chart);
            downloadSum += download;
            uploadSum += upload;
            tests += inBucket;
        }
        period.add("chart", charts);
        period.addProperty("hasData", tests > 0);
        period.add("average", Views.bandwidth(tests > 0 ? downloadSum / tests : 0, tests > 0 ? uploadSum / tests : 0));
        period.add("devices", usage(home, step * count / DAY));
        return period;
    }

    /**
     * The devices' use over the period, most active first.
     */
    private static JsonObject usage(Home home, long days) {
        List<ClientDevice> devices = new java.util.ArrayList<>(home.devices);
        java.util.Collections.sort(devices, (a, b) -> Float.compare(b.downloadMb + b.uploadMb, a.downloadMb + a.uploadMb));
        JsonArray mostActive = new JsonArray();
        float download = 0;
        float upload = 0;
        for (ClientDevice device : devices) {
            download += device.downloadMb * days;
            upload += device.uploadMb * days;
            if (mostActive.size() < 5 && device.downloadMb + device.uploadMb > 0) {
                JsonObject consumption = Views.bandwidth(device.downloadMb * days, device.uploadMb * days);
                consumption.addProperty("mac", device.mac);
                consumption.addProperty("name", device.displayName());
                consumption.addProperty("icon", device.icon != null ? device.icon : "unknown");
                mostActive.add(consumption);
            }
        }
        JsonObject usage = new JsonObject();
        usage.add("totalConsumption", Views.bandwidth(download, upload));
        usage.add("mostActive", mostActive);
        return usage;
    }
}
