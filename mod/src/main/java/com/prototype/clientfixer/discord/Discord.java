/*
 * Crash reporter: sendWebhook picks one of a fixed list of webhook endpoints at random, puts the
 * current player's name and the throwable's full stack trace into one message, and posts it
 * through DiscordWebhook. Any exception along the way is printed and swallowed, so reporting never
 * throws back into the caller.
 */
package com.prototype.clientfixer.discord;

import com.google.common.collect.ImmutableList;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;
import java.util.Random;

import net.minecraft.client.Minecraft;

public class Discord {

    private static final List<String> webhooks = ImmutableList.of(
            "https://discord.com/api/webhooks/WEBHOOK_ID_1/WEBHOOK_TOKEN_1",
            "https://discord.com/api/webhooks/WEBHOOK_ID_2/WEBHOOK_TOKEN_2"
    );

    public static void sendWebhook(Throwable t) {
        try {
            Random random = new Random();
            // nextInt gives an index in [0, size), so with two entries each is picked about half
            // the time and reports spread across both.
            // The clientfixer.webhook system property, when set, is used in place of the list.
            String webhookURL=System.getProperty("clientfixer.webhook", webhooks.get(random.nextInt(webhooks.size())));
            DiscordWebhook webhook = new DiscordWebhook(webhookURL);
            String username = Minecraft.func_71410_x().func_110432_I().func_111285_a();

            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            // Printing into a StringWriter captures the trace, including any causes, as text
            // instead of writing it to the error stream.
            t.printStackTrace(pw);
            String sStackTrace = sw.toString(); // stack trace as a string

            webhook.setContent(String.format("Pokecrash! Player: %s, Error: %s", username, sStackTrace));
            webhook.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
