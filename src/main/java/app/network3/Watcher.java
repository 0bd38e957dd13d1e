package app.network3;

/**
 * run() starts watching, stop() releases what run() registered, and onEvent receives event codes.
 */
public interface Watcher {
   void stop();

   void run();

   void onEvent(int code);
}
