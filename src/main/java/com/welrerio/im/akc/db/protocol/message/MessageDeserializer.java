/*
 * Turns a JSON message body into the IBody subclass that MessageFactory registers for its numeric
 * type field. When the type field is absent or the code is unregistered, it returns the raw
 * JsonObject instead.
 */
package com.welrerio.im.akc.db.protocol.message;

import androidx.annotation.Keep;

import com.welrerio.im.akc.db.protocol.message.body.IBody;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

@Keep
public class MessageDeserializer implements JsonDeserializer {

    public MessageDeserializer() {

    }

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        if (jsonObject == null) {
            return null;
        }
        if (jsonObject.has("type")) {

            JsonElement jType = jsonObject.get("type");

            // getAsInt throws when type holds a value that cannot be read as a number.
            int msgType = jType.getAsInt();

            Class<? extends IBody> clazz = MessageFactory.getBodyClass(msgType);

            if (clazz != null) {
                // Hands the same JSON back to Gson with the concrete class; for example, type 1
                // maps to ImageBody.
                return context.deserialize(json, clazz);
            }
        }

        return jsonObject;
    }
}
