// Evaluated by the device speed test screen once its page has loaded. The page provides
// window.runSpeedTest(handlers), runs the test and calls back through the handlers below, which
// pass each report to the app's "appInterface" bridge (SpeedTestJsBridge):
//   speed(test, mbps)  test is "download" or "upload", mbps a number  -> speedHandler
//   finished(test)     the download or upload phase is over           -> startHandler
//   result(status)     "completed" or "failed"                        -> resultHandler
//   status(text)       any progress text                              -> statusHandler
(function () {
    if (typeof appInterface === 'undefined') {
        return;
    }
    var handlers = {
        speed: function (test, mbps) {
            appInterface.speedHandler(JSON.stringify({test: String(test), value: Number(mbps)}));
        },
        finished: function (test) {
            appInterface.startHandler(String(test) + 'Finished');
        },
        result: function (status) {
            appInterface.resultHandler(String(status));
        },
        status: function (text) {
            appInterface.statusHandler(String(text));
        }
    };
    if (typeof window.runSpeedTest !== 'function') {
        handlers.result('failed');
        return;
    }
    try {
        window.runSpeedTest(handlers);
    } catch (e) {
        handlers.result('failed');
    }
})();
