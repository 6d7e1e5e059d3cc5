package com.welbedex.standin;

import org.json.JSONObject;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the vendor server's Shine4G-X3 certificate endpoints (part of VendorServer): the
 * command that has an online datalogger generate its certificate request, the request file's
 * download address once it is there, and the upload of the signed certificate.
 */
public class DatalogCertApi {
    /** Dataloggers whose certificate request is generated, and those given a signed certificate. */
    public final Set<String> generated = ConcurrentHashMap.newKeySet();
    public final Set<String> imported = ConcurrentHashMap.newKeySet();
    private final VendorServer server;

    private DatalogCertApi(VendorServer server) {
        this.server = server;
    }

    static DatalogCertApi register(VendorServer s) {
        DatalogCertApi api = new DatalogCertApi(s);
        s.sessionRoute("/newDatalogAPI.do?op=sendDatalogCommand", r -> {
            String refused = api.refusal(r.param("datalogSn"));
            if (refused != null) return api.reply(false, refused, null);
            String sn = r.param("datalogSn");
            api.generated.add(sn);
            // The request file the datalogger then uploads, served where getDatalogCerReq points.
            byte[] file = ("-----BEGIN CERTIFICATE REQUEST-----\nCN=" + sn + "\n-----END CERTIFICATE REQUEST-----\n").getBytes(java.nio.charset.StandardCharsets.US_ASCII);
            s.route("/cert/" + sn + "cer_req.tar.bz2", download -> {
                download.binary = file;
                return "application/x-bzip2";
            });
            return api.reply(true, "200", "command sent");
        });
        s.sessionRoute("/newDatalogAPI.do?op=getDatalogCerReq", r -> api.generated.contains(r.param("datalogSn"))
                ? api.reply(true, "200", "http://" + r.host + "/cert/" + r.param("datalogSn") + "cer_req.tar.bz2")
                : api.reply(false, "certificate request file not ready", null));
        s.sessionRoute("/newDatalogAPI.do?op=importDatalogCer", r -> {
            String refused = api.refusal(r.param("datalogSn"));
            if (refused != null) return api.reply(false, refused, null);
            api.imported.add(r.param("datalogSn"));
            // no message: the app shows its own words for the upload (the reply's msg is shown as is)
            return api.reply(true, "", null);
        });
        return api;
    }

    /** Why the server refuses the datalogger, or null. */
    private String refusal(String sn) {
        DataloggerApi.Datalogger d = server.dataloggers.dataloggers.get(sn);
        if (d == null) return "The datalogger does not exist";
        return d.lost ? "The datalogger is offline" : null;
    }

    private String reply(boolean success, String msg, String data) throws Exception {
        return new JSONObject().put("success", success).put("msg", msg).put("data", data == null ? JSONObject.NULL : data).toString();
    }
}
