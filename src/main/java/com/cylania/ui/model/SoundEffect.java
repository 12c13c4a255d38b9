/*
 * Sound choices, each with a file name and a display name. A static map indexed by display name
 * lets parseDisplayName turn stored text back into a constant. Two fixed lists give the choices
 * offered for general sounds and for notifications, and both include none.
 */
package com.cylania.ui.model;

import com.cylania.util.ImmutableList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum SoundEffect {

    doughBell ("dough_bell", "TT Bell"),
    baseballOrgan ("baseball_organ", "Baseball Organ"),
    basketballBuzzer ("basketball_buzzer", "Basketball Buzzer"),
    bugleCharge ("bugle_charge", "Bugle Charge"),
    videogameOver ("videogame_over", "Videogame Over"),
    videogameStart ("videogame_start", "Videogame Start"),
    cashRegister ("cash_register", "Cash Register"),
    gameshow ("gameshow", "Gameshow"),
    typewriterDing ("typewriter_ding", "Typewriter Ding"),
    videogameScore ("videogame_score", "Videogame Score"),
    chime ("chime", "Chime"),
    none("", "None"),
    error("error", "Error");

    /**
     * Sized to the number of constants and filled by the static block below. Enum static fields
     * are initialized after the constants, so values() is already complete here.
     */
    private static final Map<String, SoundEffect> map = new HashMap<>(SoundEffect.values().length);
    public static final List<SoundEffect> GENERAL_OPTIONS = ImmutableList.of(
            baseballOrgan,
            basketballBuzzer,
            bugleCharge,
            SoundEffect.doughBell,
            videogameOver,
            videogameStart,
            none
    );
    public static final List<SoundEffect> NOTIFICATION_OPTIONS = ImmutableList.of(
            SoundEffect.chime,
            cashRegister,
            gameshow,
            typewriterDing,
            videogameScore,
            none
    );

    static {
        // Keyed by display name, not file name. For example, "Chime" maps to chime.
        for (SoundEffect itm: SoundEffect.values()) {
            map.put(itm.getDisplayName(), itm);
        }
    }

    /**
     * Identity comparison, so null gives false.
     */
    public static boolean isNone(SoundEffect soundEffect) {
        return none == soundEffect;
    }

    /**
     * Exact, case-sensitive lookup; text matching no display name gives null.
     */
    public static SoundEffect parseDisplayName(String dispName) {
        return map.get(dispName);
    }

    private final String filename;
    private final String displayName;


    private SoundEffect(String filename, String displayName) {
        this.filename=filename;
        this.displayName=displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getFilename(){
        return filename;
    }
}
