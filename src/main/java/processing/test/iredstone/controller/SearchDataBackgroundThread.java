/*
 * Rebuilds AllInstructionController's full instruction list on its own thread once started.
 */
package processing.test.iredstone.controller;

public class SearchDataBackgroundThread extends Thread {
    @Override
    public void run() {
        AllInstructionController.generateAllInstruction();
    }
}
