/*
 * Adapts a Pigeon result callback to a message-channel reply. On success it inserts the result
 * string into the supplied list and sends the whole list back.
 */
package com.bridalix.mx_flutter;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.ArrayList;

class PigeonNATApiResult implements Pigeon.Result<String> {
      private final BasicMessageChannel.Reply reply;
      private final ArrayList wrapped;

      PigeonNATApiResult(final ArrayList wrapped, final BasicMessageChannel.Reply reply) {
        this.wrapped = wrapped;
        this.reply = reply;
      }

      @Override
      public void success(String result) {
        // Inserting at index 0 shifts any existing elements to the right, so [x] becomes [result,
        // x].
        wrapped.add(0, result);
        reply.reply(wrapped);
      }
    }
