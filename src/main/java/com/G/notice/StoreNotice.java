package com.G.notice;

import android.content.Context;
import android.util.Base64;
import android.widget.Toast;

import java.util.Locale;

/**
 * Shows a localized toast only from the third call of showNoticeOnce onward. The first two calls
 * each set one flag in the "check" preferences and return without showing anything.
 */
public class StoreNotice {

    // Метод для декодирования Base64
    public static String decodeBase64(String base64) {
        // Декодирование Base64 и получение массива байтов
        byte[] decodedBytes = Base64.decode(base64.getBytes(), Base64.DEFAULT);
        // Преобразование байтового массива в строку
        return new String(decodedBytes);
    }

    // Первые два вызова только ставят флаги, начиная с третьего показывается уведомление
    public static void showNoticeOnce(Context context) {
        // Проверяем, установлен ли первый флаг
        if (context.getSharedPreferences("check", Context.MODE_PRIVATE)
                .getBoolean("checke_uKCxgNSSxwNAateUMqTKdRwxgHngFziGzdBzUHBzkOxkLDpIpghowu1", false)) {
            // Проверяем, установлен ли второй флаг
            if (context.getSharedPreferences("check", Context.MODE_PRIVATE)
                    .getBoolean("checke_uKCxgNSSxwNAateUMqTKdRwxgHngFziGzdBzUHBzkOxkLDpIpghowu2", false)) {
                // Получаем текст для тоста в зависимости от языка устройства
                String toastText;
                // Проверяем, является ли язык устройства русским или украинским
                if (isRussianOrUkrainian()) {
                    // Russian and Ukrainian device languages get this text. Every other language
                    // gets the text below.
                    toastText = decodeBase64("0KHQumHRh9Cw0L3QviDRgSDQsG5kctC+0LXQtWQucnUu");
                } else {
                    toastText = decodeBase64("RG93bmxvYWRlZCBmcm9tINCwbmRy0L7QtdC1ZC5zdG9yZQ");
                }
                // Показываем Toast
                Toast.makeText(context, toastText, Toast.LENGTH_LONG).show();
            } else {
                // Второй вызов: устанавливаем второй флаг
                context.getSharedPreferences("check", Context.MODE_PRIVATE).edit()
                        .putBoolean("checke_uKCxgNSSxwNAateUMqTKdRwxgHngFziGzdBzUHBzkOxkLDpIpghowu2", true).apply();
            }
        } else {
            // Первый вызов: устанавливаем первый флаг
            context.getSharedPreferences("check", Context.MODE_PRIVATE).edit()
                    .putBoolean("checke_uKCxgNSSxwNAateUMqTKdRwxgHngFziGzdBzUHBzkOxkLDpIpghowu1", true).apply();
        }
    }

    // Проверка на русский или украинский язык
    private static boolean isRussianOrUkrainian() {
        // The default locale is read on every call, so a language change while the app runs
        // applies to the next notice.
        String currentLanguage = Locale.getDefault().getLanguage();
        // Only the language part is compared, so any region variant of ru or uk matches.
        return "ru".equalsIgnoreCase(currentLanguage) || "uk".equalsIgnoreCase(currentLanguage);
    }
}
