/*
 * Holds an ability's identifier, mana cost and cooldown from the constructor and returns each
 * unchanged; nothing in this class changes the fields.
 */
package gk.specialitems.abilities.items;

public class FireBlast {

        private int mana;
        private String identifier;
        private int cooldown;

        public FireBlast(String identifier, int mana, int cooldown) {
            this.mana = mana;
            this.identifier = identifier;
            this.cooldown = cooldown;
        }

        public int getCooldown() { return cooldown;}

        public int getManaCost() {
            return mana;
        }

        public String getIdentifier() {
            return identifier;
        }
    }
