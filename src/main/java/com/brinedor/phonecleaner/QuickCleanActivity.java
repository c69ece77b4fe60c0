package com.brinedor.phonecleaner;

/**
 * The quick clean screen that FinishActivityRunnable closes. Nothing in the app starts it.
 */
public class QuickCleanActivity extends FullscreenActivity {
}
