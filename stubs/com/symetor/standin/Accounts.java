/*
 * The stand-in bank's accounts (part of the bank stand-in, see BankHandler): one line an account
 * in a small CSV file (card number, holder, PIN, balance in fen, status, phone, expiry, credit line
 * in fen), read at
 * start and written back after each change. The file is the system property bank.accounts (./run:
 * target/run-data/bank/accounts.csv); where it does not exist yet, it starts as a copy of
 * accounts.csv beside this class. Without the property (the tests) a fresh temporary copy is used.
 */
package com.symetor.standin;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

final class Accounts {
    static final String ACTIVE = "1", INACTIVE = "0", CANCELLED = "3";
    private static final Path SHIPPED = Paths.get("stubs/com/symetor/standin/accounts.csv");

    static final class Account {
        String cardNo, holder, pin, status, phone, expiry;
        long balance, creditLine;
    }

    private final Path file;
    private final List<String> comments = new ArrayList<>();
    private final List<Account> accounts = new ArrayList<>();

    Accounts() throws IOException {
        String name = System.getProperty("bank.accounts", "");
        if (name.isEmpty()) {
            file = Files.createTempFile("bank-accounts", ".csv");
            file.toFile().deleteOnExit();
            Files.copy(SHIPPED, file, StandardCopyOption.REPLACE_EXISTING);
        } else {
            file = Paths.get(name);
            if (!Files.exists(file)) {
                Files.createDirectories(file.toAbsolutePath().getParent());
                Files.copy(SHIPPED, file);
            }
        }
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            String[] f = line.split(",");
            if (line.startsWith("#") || f.length < 7) {
                comments.add(line);
                continue;
            }
            Account a = new Account();
            a.cardNo = f[0].trim();
            a.holder = f[1].trim();
            a.pin = f[2].trim();
            a.balance = Long.parseLong(f[3].trim());
            a.status = f[4].trim();
            a.phone = f[5].trim();
            a.expiry = f[6].trim();
            a.creditLine = f.length > 7 ? Long.parseLong(f[7].trim()) : 0;
            accounts.add(a);
        }
    }

    /** The account of a card number, or of the token number (dpan) the HCE servlet issued for it; null when none. */
    synchronized Account find(String cardNo) {
        for (Account a : accounts) {
            if (a.cardNo.equals(cardNo) || token(a.cardNo, a.phone).equals(cardNo) || sdToken(a.cardNo).equals(cardNo)) {
                return a;
            }
        }
        return null;
    }

    /** Writes every account back to the file. */
    synchronized void save() {
        List<String> lines = new ArrayList<>(comments);
        for (Account a : accounts) {
            lines.add(String.join(",", a.cardNo, a.holder, a.pin, String.valueOf(a.balance), a.status, a.phone, a.expiry, String.valueOf(a.creditLine)));
        }
        try {
            Files.write(file, lines, StandardCharsets.UTF_8);
        } catch (IOException e) {
            System.out.println("bank: accounts not saved: " + e);
        }
    }

    /** The token number of a card bound to a phone's SD element (BankHandler's card-issuing step 1003). */
    static String sdToken(String cardNo) {
        return token(cardNo, "SD");
    }

    /** The token number of a card as HceHandler issues it: the card's BIN and length, digits from card and phone. */
    private static String token(String cardNo, String phone) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((cardNo + phone).getBytes(StandardCharsets.UTF_8));
            return cardNo.substring(0, 6) + new BigInteger(1, digest).toString().substring(0, cardNo.length() - 6);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
