package com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.UnaryOperator;

import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;

/**
 * Has the content stand-in serve other ads settings to a whole test class (a class rule, so that
 * the app's start, which fetches them, sees them), and restores the served file afterwards.
 */
final class ServedSettings implements TestRule {
    private static final Path FILE = Path.of("stubs/content/data/jsonAdsNewTest.json");
    private final UnaryOperator<String> change;

    ServedSettings(UnaryOperator<String> change) {
        this.change = change;
    }

    @Override
    public Statement apply(Statement base, Description description) {
        return new Statement() {
            @Override
            public void evaluate() throws Throwable {
                String served = Files.readString(FILE);
                Files.writeString(FILE, change.apply(served));
                try {
                    base.evaluate();
                } finally {
                    Files.writeString(FILE, served);
                }
            }
        };
    }
}
