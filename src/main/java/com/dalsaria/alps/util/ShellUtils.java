package com.dalsaria.alps.util;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class ShellUtils {
    public static class CommandResult {
        public int result = -1;
        public String output = "";
    }

    /** Runs a shell command (as root if asked) and returns its exit code and standard output. */
    public static CommandResult execCommand(String command, boolean isRoot) {
        CommandResult commandResult = new CommandResult();
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(new String[]{isRoot ? "su" : "sh", "-c", command});
            StringBuilder sb = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) sb.append(line).append('\n');
            }
            commandResult.result = process.waitFor();
            commandResult.output = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (process != null) {
                try {
                    process.getOutputStream().close();
                    process.getErrorStream().close();
                } catch (Exception ignored) {
                }
                process.destroy();
            }
        }
        return commandResult;
    }
}
