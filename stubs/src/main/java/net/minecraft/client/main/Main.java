/*
 * Stand-in for the game's entry point, run inside the LaunchClassLoader: starts the client, then
 * ticks --ticks times and exits, typing each --chat line (a "/" line goes to the client command handler);
 * --launcherProfile sets the launcher's profile as the launcher does. Prints the title and chat.
 */
package net.minecraft.client.main;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.util.Session;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.client.ClientCommandHandler;

import org.lwjgl.opengl.Display;

import pro.gravit.launcher.api.AuthService;

public class Main {
    public static void main(String[] args) throws Exception {
        File gameDir = new File(".");
        String username = "Player";
        int ticks = -1;
        List<String> chatLines = new ArrayList<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--gameDir": gameDir = new File(args[i + 1]); break;
                case "--username": username = args[i + 1]; break;
                case "--ticks": ticks = Integer.parseInt(args[i + 1]); break;
                case "--chat": chatLines.add(args[i + 1]); break;
                case "--launcherProfile": AuthService.profile = new AuthService.Profile(args[i + 1]); break;
                default: break;
            }
        }
        Minecraft mc = new Minecraft(gameDir, new Session(username));
        mc.startGame();
        System.out.println("[TITLE] " + Display.getTitle());
        for (int tick = 0; tick < ticks && mc.running; tick++) {
            mc.runTick();
            if (tick < chatLines.size()) {
                String line = chatLines.get(tick);
                if (!line.startsWith("/") || !ClientCommandHandler.instance.executeCommand(mc.field_71439_g, line)) {
                    mc.addChat(new TextComponentString("<" + username + "> " + line));
                }
            }
        }
        if (ticks >= 0) {
            System.exit(0);
        }
    }
}
