// The JS bridge both web containers inject into each finished page (MXWebViewClient, AKCWebViewClient).
// A page's call goes out as a console line "[AKJSBridge]:" and JSON with method, params and callback;
// the app answers the kept function through _executeCallbackFromNative and sends events through
// _sendEventFromNative. The lines are joined without newlines: every statement ends with ";".
var AKJSBridge = (function () {
    var callbacks = {};
    var listeners = {};
    var lastId = 0;
    return {
        call: function (method, params, callback) {
            var id;
            if (callback) {
                id = 'cb' + (++lastId);
                callbacks[id] = callback;
            }
            console.log('[AKJSBridge]:' + JSON.stringify({method: method, params: params || {}, callback: id}));
        },
        on: function (name, listener) {
            (listeners[name] = listeners[name] || []).push(listener);
        },
        _executeCallbackFromNative: function (id, data) {
            callbacks[id](JSON.parse(data));
        },
        _sendEventFromNative: function (name) {
            var list = listeners[name] || [];
            for (var i = 0; i < list.length; i++) {
                list[i](name);
            }
        }
    };
})();
