// Stand-in for the merchant backend: IUploadApi.uploadImage (keeps the image, answers its URL).
package backend;

import com.google.gson.JsonObject;

import static backend.Router.*;

final class UploadApiHandler {
    private UploadApiHandler() {
    }

    static void register(Router r) {
        Store st = r.store;
        r.on("open/uploadImage", f -> {
            String data = s(f, "imgData").isEmpty() ? s(f, "file") : s(f, "imgData");
            long id = st.nextId();
            JsonObject img = new JsonObject();
            img.addProperty("id", id);
            img.addProperty("size", data.length());
            st.table("images").add(img);
            JsonObject o = ok();
            o.addProperty("url", st.base + "img/" + id + ".jpg");
            return o;
        });
    }
}
