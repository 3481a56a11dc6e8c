// Injected into each page once it has loaded. The app answers a page's request by running
// javascript:QF.<name>({"ret": status, "data": ...}); QF.callback(fn) keeps fn under a new name and gives that
// name to hand to the bridge (QFH5.getLocation(QF.callback(function (res) { ... }))).
(function () {
    if (window.QF) {
        return;
    }
    var seq = 0;
    window.QF = {
        callback: function (fn) {
            var name = 'cb' + (++seq);
            QF[name] = fn;
            return name;
        }
    };
})();
