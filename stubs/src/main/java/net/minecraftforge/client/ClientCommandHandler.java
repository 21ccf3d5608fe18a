/* Stand-in for Forge's client command handler: runs typed "/name args" commands locally. */
package net.minecraftforge.client;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;

public class ClientCommandHandler {
    public static final ClientCommandHandler instance = new ClientCommandHandler();

    private final Map<String, ICommand> commands = new LinkedHashMap<>();

    public ICommand func_71560_a(ICommand command) {
        commands.put(command.func_71517_b(), command);
        return command;
    }

    /** Runs a typed chat line; returns false when no client command has that name. */
    public boolean executeCommand(ICommandSender sender, String message) throws Exception {
        String[] words = message.substring(1).split(" ");
        ICommand command = commands.get(words[0]);
        if (command == null) {
            return false;
        }
        command.func_184881_a(null, sender, Arrays.copyOfRange(words, 1, words.length));
        return true;
    }
}
