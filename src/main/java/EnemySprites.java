/*
 * Decides each enemy slot's next action and draws each enemy kind, reading and writing the
 * parallel per-slot arrays and counters held in GameWorld. The chase logic compares every slot
 * against slot 0 (enemyX[0]/enemyY[0]), which the scripted sequence also resets along with the
 * player fields. updateEnemy either steps the scripted sequence used above level 50, or switches
 * on enemyState to write a new enemyType and enemyParam, sometimes spawning extra slots through
 * spawnEnemy. Most draw methods pick a frame from spriteSheets[enemyState - 128] by type, frame
 * parity and the invulnerable counter. drawEffect also retypes or removes slots, and drawBird
 * spawns a projectile.
 */
import javax.microedition.lcdui.Graphics;

/**
 * Per-frame logic for every enemy variant plus the per-type sprite drawing
 * routines.
 *
 * <p>These all live in one class because they freely reference, and update,
 * the shared {@link GameWorld} state.</p>
 */
public final class EnemySprites {

    /**
     * Chooses the next action of one enemy. Above level 50, slot 1 runs a
     * scripted sequence driven by {@code GameWorld.phase}.
     */
    public static final void updateEnemy(final int i) {
        /* Scripted sequence used in the later levels. */
        if (GameWorld.level > 50) {
			// Only slot 1 steps GameWorld.phase. Each call runs at most one phase branch and then
			// returns at the end of this block, so the sequence moves forward by at most one step
			// per update of slot 1. Phase 6 has no branch here, so slot 1 does nothing while phase
			// stays at 6.
			if (i == 1) {
				// The sequence starts only once introTimer has gone negative. Level 57 keeps slot
				// 1's current type. Level 54 also writes slots 2 and 3 directly, giving each type
				// 32 with parameter 12.
				if (GameWorld.phase == 0 && GameWorld.introTimer < 0) {
					if (GameWorld.level != 57) {
						GameWorld.enemyType[i] = 32;
						GameWorld.enemyParam[i] = 12;
					}
					if (GameWorld.level == 54) {
						GameWorld.enemyType[i + 1] = 32;
						GameWorld.enemyParam[i + 1] = 12;
						GameWorld.enemyType[i + 2] = 32;
						GameWorld.enemyParam[i + 2] = 12;
					}
					GameWorld.phase++;
				} else if (GameWorld.phase == 1) {
					// Phase 1 gives slot 1 type 41 with parameter 14 on every level above 50,
					// level 57 included.
					GameWorld.enemyType[i] = 41;
					GameWorld.enemyParam[i] = 14;
					GameWorld.phase++;
				} else if (GameWorld.phase == 2) {
					// Phase 2 sets scrollOffset to -30 on every level. It repositions slot 0 only
					// on levels other than 51 and 57.
					GameWorld.scrollOffset = -30;
					GameWorld.phase++;
					if (GameWorld.level != 51 && GameWorld.level != 57) {
						/* Reposition the player and stop its movement */
						GameWorld.enemyX[0] = 50;
						GameWorld.started = 1;
						GameWorld.playerVy = 0;
						GameWorld.playerVx = 0;
						GameWorld.playerStep = 4;
						// The hit box is rebuilt from the x just written, so hitLeft becomes 50 -
						// 8 = 42 and hitTop sits one rowHeight below enemyY[0]. Computing it
						// before the x assignment would keep the old corner.
						GameWorld.hitLeft = GameWorld.enemyX[0] - 8;
						GameWorld.hitTop = GameWorld.enemyY[0] + GameWorld.rowHeight;
					}
				} else if (GameWorld.phase == 3) {
					// Phase 3 waits on slot 0's x. At 118 or more scrollOffset returns to 0, and
					// the phase ends at 160 on most levels or at 240 on level 57, with
					// scrollOffset loaded from groundY. Both checks can fire in one call: x = 170
					// on level 54 first zeroes the offset and then advances, leaving scrollOffset
					// at groundY.
					if (GameWorld.enemyX[0] >= 118) {
						GameWorld.scrollOffset = 0;
					}
					if (GameWorld.enemyX[0] >= 160 && GameWorld.level != 57) {
						GameWorld.phase++;
						GameWorld.scrollOffset = GameWorld.groundY;
					}
					if (GameWorld.enemyX[0] >= 240 && GameWorld.level == 57) {
						GameWorld.phase++;
						GameWorld.scrollOffset = GameWorld.groundY;
						return;
					}
				} else if (GameWorld.phase == 4) {
					// Phase 4 lowers scrollOffset by 4 per call from groundY and moves on once it
					// is -140 or less. With a groundY of 20 it reaches -140 after 40 calls and
					// advances on the next one.
					if (GameWorld.scrollOffset <= -140) {
						GameWorld.phase++;
					} else {
						GameWorld.scrollOffset -= 4;
					}
				} else if (GameWorld.phase == 5) {
					// Phase 5 opens a dialog through GameUi.setMenu, with one line per level:
					// level 51 reads dialogLines[45] and level 57 reads dialogLines[51]. The phase
					// is bumped first, so the next call finds phase 6 and the dialog is not opened
					// again.
					GameWorld.phase++;
					GameUi.setMenu(SpriteTables.dialogLines[45 + GameWorld.level - 51], null);
				} else if (GameWorld.phase == 7) {
					// Phase 7 picks slot 1's type for the closing part. Level 57 reuses type 41
					// with parameter 14, and other levels switch to type 31 with parameter 10.
					if (GameWorld.level == 57) {
						GameWorld.enemyType[i] = 41;
						GameWorld.enemyParam[i] = 14;
					} else {
						GameWorld.enemyType[i] = 31;
						GameWorld.enemyParam[i] = 10;
					}
					GameWorld.phase++;
				} else if (GameWorld.phase == 8) {
					// On level 57, phase 8 ends the sequence: resetGame runs and phase goes back
					// to 0. Other levels go on to phase 9, which sets type 31 with the shorter
					// parameter 5.
					if (GameWorld.level == 57) {
						GameWorld.resetGame();
						GameWorld.phase = 0;
					} else {
						GameWorld.phase++;
					}
				} else if (GameWorld.phase == 9) {
					GameWorld.phase++;
					GameWorld.enemyType[i] = 31;
					GameWorld.enemyParam[i] = 5;
				} else if (GameWorld.phase == 10) {
					// Phase 10 only advances, which leaves one update between phase 9 and the
					// phase 11 check.
					GameWorld.phase++;
				} else if (GameWorld.phase == 11 && GameWorld.enemyX[0] > 240 + 40) {
					GameWorld.pauseTimer = 40;
					/* Remove remaining enemies */
					for (int j = 1; j < GameWorld.enemyCount; j++) {
						// Slots whose type is already 0 are skipped, so removeEnemy is called only
						// for slots still in use. enemyCount is then set to 1, which leaves only
						// slot 0 in the active range.
						if (GameWorld.enemyType[j] != 0)
							GameWorld.removeEnemy(j);
					}
					GameWorld.enemyCount = 1;
				}
				return;
			} else if (GameWorld.phase >= 7) {
				// From phase 7 on, every slot other than 1 gets type 31 with parameter 25. Slot 2
				// on level 51 is instead moved 16 up on each such update. The other slots get bit
				// 0 of enemyState set, which turns an even state into its odd partner (140 becomes
				// 141) and leaves an odd state as it is.
				if (GameWorld.level == 51 && i == 2) {
					GameWorld.enemyY[i] -= 16;
					GameWorld.enemyType[i] = 31;
					GameWorld.enemyParam[i] = 25;
					return;
				} else {
					GameWorld.enemyState[i] |= 1;
					GameWorld.enemyType[i] = 31;
					GameWorld.enemyParam[i] = 25;
					return;
				}
			} else if ((GameWorld.level == 54 && i <= 3) || (GameWorld.level == 51 && i == 2)) {
				// Before phase 7, slots 2 and 3 on level 54 (which phase 0 writes) and slot 2 on
				// level 51 are left untouched.
				return;
			}
			// Every other slot on these levels gets type 7 with parameter randomInt(8) + 3.
			GameWorld.enemyType[i] = 7;
			GameWorld.enemyParam[i] = (byte) (GameWorld.randomInt(8) + 3);
			return;
		}
		
        /* Per-frame AI */
        switch (GameWorld.enemyState[i]) {
			// Below level 51 the action depends on enemyState. States come in even/odd pairs that
			// share one behaviour and one sprite sheet (enemyState - 128 in the draw methods). The
			// branches rewrite the state within its pair, usually to the even state with types 3
			// and 6 and to the odd state with types 4 and 5.
			case 128:
			case 129: {
				// t falls in one of the bands 0-1, 2-3, 4-6, 7-9 and 10-19. The widest band sets
				// type 7 with parameter 7 and keeps the current state, so the even/odd choice made
				// by an earlier update stays in place.
				final int t = GameWorld.randomInt(20);
				if (t < 2) {
					GameWorld.enemyType[i] = 3;
					GameWorld.enemyParam[i] = (byte) GameWorld.randomInt(35);
					GameWorld.enemyState[i] = 128;
				} else if (t < 4) {
					GameWorld.enemyType[i] = 4;
					GameWorld.enemyParam[i] = (byte) GameWorld.randomInt(35);
					GameWorld.enemyState[i] = 129;
				} else if (t < 7) {
					GameWorld.enemyType[i] = 5;
					GameWorld.enemyParam[i] = (byte) GameWorld.randomInt(35);
					GameWorld.enemyState[i] = 129;
				} else if (t < 10) {
					GameWorld.enemyType[i] = 6;
					GameWorld.enemyParam[i] = (byte) GameWorld.randomInt(35);
					GameWorld.enemyState[i] = 128;
				} else if (t < 20) {
					GameWorld.enemyType[i] = 7;
					GameWorld.enemyParam[i] = 7;
				}
			} break;
			case 130:
			case 131: {
				final int t = GameWorld.randomInt(15);
				// The state is set from slot 0's side first: 130 when slot 0 is to the left, 131
				// otherwise. Then t below 11 picks type 18 with parameter 5 + randomInt(5), and t
				// from 11 to 14 picks type 19 without touching the parameter.
				if (GameWorld.enemyX[0] < GameWorld.enemyX[i]) {
					GameWorld.enemyState[i] = 130;
				} else {
					GameWorld.enemyState[i] = 131;
				}
				if (t < 11) {
					GameWorld.enemyType[i] = 18;
					GameWorld.enemyParam[i] = (byte) (5 + GameWorld.randomInt(5));
				} else if (t < 15) {
					GameWorld.enemyType[i] = 19;
				}
			} break;
			case 132:
			case 133: {
				// One coin flip picks either type 22 with state 132 or type 23 with state 133.
				// Both get parameter randomInt(50).
				if (GameWorld.randomInt(2) == 0) {
					GameWorld.enemyType[i] = 22;
					GameWorld.enemyState[i] = 132;
				} else {
					GameWorld.enemyType[i] = 23;
					GameWorld.enemyState[i] = 133;
				}
				GameWorld.enemyParam[i] = (byte) GameWorld.randomInt(50);
			} break;
			case 134:
			case 135: {
				// The first five bands match states 128/129, but t is drawn from 55 values. The
				// bands 15-34 and 35-54 add type 27 with state 134 and type 28 with state 135,
				// each with parameter 7.
				final int t = GameWorld.randomInt(55);
				if (t < 2) {
					GameWorld.enemyType[i] = 3;
					GameWorld.enemyParam[i] = (byte) GameWorld.randomInt(35);
					GameWorld.enemyState[i] = 134;
				} else if (t < 4) {
					GameWorld.enemyType[i] = 4;
					GameWorld.enemyParam[i] = (byte) GameWorld.randomInt(35);
					GameWorld.enemyState[i] = 135;
				} else if (t < 7) {
					GameWorld.enemyType[i] = 5;
					GameWorld.enemyParam[i] = (byte) GameWorld.randomInt(35);
					GameWorld.enemyState[i] = 135;
				} else if (t < 10) {
					GameWorld.enemyType[i] = 6;
					GameWorld.enemyParam[i] = (byte) GameWorld.randomInt(35);
					GameWorld.enemyState[i] = 134;
				} else if (t < 15) {
					GameWorld.enemyType[i] = 7;
					GameWorld.enemyParam[i] = 7;
				} else if (t < 35) {
					GameWorld.enemyType[i] = 27;
					GameWorld.enemyParam[i] = 7;
					GameWorld.enemyState[i] = 134;
				} else if (t < 55) {
					GameWorld.enemyType[i] = 28;
					GameWorld.enemyParam[i] = 7;
					GameWorld.enemyState[i] = 135;
				}
			} break;
			case 136:
			case 137: {
				// Only four types are used here. t of 0-4 and 5-9 pick types 3 and 4, and the
				// narrower bands 10-11 and 12-13 pick types 5 and 6.
				final int t = GameWorld.randomInt(14);
				if (t < 5) {
					GameWorld.enemyType[i] = 3;
					GameWorld.enemyParam[i] = (byte) GameWorld.randomInt(35);
					GameWorld.enemyState[i] = 136;
				} else if (t < 10) {
					GameWorld.enemyType[i] = 4;
					GameWorld.enemyParam[i] = (byte) GameWorld.randomInt(35);
					GameWorld.enemyState[i] = 137;
				} else if (t < 12) {
					GameWorld.enemyType[i] = 5;
					GameWorld.enemyParam[i] = (byte) GameWorld.randomInt(35);
					GameWorld.enemyState[i] = 137;
				} else if (t < 14) {
					GameWorld.enemyType[i] = 6;
					GameWorld.enemyParam[i] = (byte) GameWorld.randomInt(35);
					GameWorld.enemyState[i] = 136;
				}
			} break;
			case 138:
			case 139: {
				// t of 0-4 and 5-9 choose types 3 and 4. t of 10-11 chooses type 18 and keeps the
				// state.
				final int t = GameWorld.randomInt(12);
				if (t < 5) {
					GameWorld.enemyType[i] = 3;
					GameWorld.enemyParam[i] = (byte) GameWorld.randomInt(35);
					GameWorld.enemyState[i] = 138;
				} else if (t < 10) {
					GameWorld.enemyType[i] = 4;
					GameWorld.enemyParam[i] = (byte) GameWorld.randomInt(35);
					GameWorld.enemyState[i] = 139;
				} else if (t < 12) {
					GameWorld.enemyType[i] = 18;
					GameWorld.enemyParam[i] = (byte) GameWorld.randomInt(35);
				}
			} break;
			case 140:
			case 141:
			case 160:
			case 161:
				// Chasing states take no new action while stunTimer is positive or the game is
				// paused, so the current type and parameter stay in place.
				if (GameWorld.stunTimer > 0)
					return;
				if (GameWorld.paused)
					return;
				// The larger axis of the gap to slot 0 decides the move. Vertical picks 33 when
				// slot 0 is above (smaller y) and 34 otherwise; horizontal picks 32 or 31. For
				// slot 0 at (100, 50) and this enemy at (120, 100), dy 50 beats dx 20 and slot 0
				// is above, so the type is 33. A tie goes to the horizontal branch.
				if (Math.abs(GameWorld.enemyY[0] - GameWorld.enemyY[i]) > Math.abs(GameWorld.enemyX[0] - GameWorld.enemyX[i])) {
					if (GameWorld.enemyY[0] < GameWorld.enemyY[i]) {
						GameWorld.enemyType[i] = 33;
					} else {
						GameWorld.enemyType[i] = 34;
					}
				} else {
					if (GameWorld.enemyX[0] < GameWorld.enemyX[i]) {
						// The horizontal choice also aligns the state with slot 0's side while
						// staying in its own pair. For type 32, 141 becomes 140 and 161 becomes
						// 160; type 31 does the reverse.
						GameWorld.enemyType[i] = 32;
						if (GameWorld.enemyState[i] == 141) {
							GameWorld.enemyState[i] = 140;
						} else if (GameWorld.enemyState[i] == 161) {
							GameWorld.enemyState[i] = 160;
						}
					} else {
						GameWorld.enemyType[i] = 31;
						if (GameWorld.enemyState[i] == 140) {
							GameWorld.enemyState[i] = 141;
						} else if (GameWorld.enemyState[i] == 160) {
							GameWorld.enemyState[i] = 161;
						}
					}
				}
				// Every chase step, in any direction, gets parameter 5 + randomInt(5).
				GameWorld.enemyParam[i] = (byte) (5 + GameWorld.randomInt(5));
				return;
			case 142:
			case 143:
				if (GameWorld.stunTimer > 0)
					return;
				if (GameWorld.paused)
					return;
				// When randomInt(10) is above 5 the enemy throws. It spawns one object 15 px and
				// one 30 px away, to the left in state 142 and to the right otherwise, and gives
				// each type 35 with parameter 2. The thrower then switches to type 18 with
				// parameter 2.
				if (GameWorld.randomInt(10) > 5) {
					/* Spawn two projectiles in the facing direction */
					int spear = -1;
					if (GameWorld.enemyState[i] == 142) {
						final int tip;
						// Both objects sit on the thrower's row. A spawn result of -1 is skipped,
						// so only a slot that was actually given out gets a type.
						if ((tip = GameWorld.spawnEnemy(GameWorld.enemyX[i] - 15, GameWorld.enemyY[i], 193, 14, 5)) != -1) {
							GameWorld.enemyType[tip] = 35;
							GameWorld.enemyParam[tip] = 2;
						}
						spear = GameWorld.spawnEnemy(GameWorld.enemyX[i] - 30, GameWorld.enemyY[i], 194, 14, 5);
					} else {
						final int tip;
						if ((tip = GameWorld.spawnEnemy(GameWorld.enemyX[i] + 15, GameWorld.enemyY[i], 193, 14, 5)) != -1) {
							GameWorld.enemyType[tip] = 35;
							GameWorld.enemyParam[tip] = 2;
						}
						spear = GameWorld.spawnEnemy(GameWorld.enemyX[i] + 30, GameWorld.enemyY[i], 195, 14, 5);
					}
					// The thrower changes type only when the second spawn succeeds. If spawnEnemy
					// returns -1 for it, the break leaves this enemy's type and parameter as they
					// were.
					if (spear != -1) {
						GameWorld.enemyType[spear] = 35;
						GameWorld.enemyParam[spear] = 2;
					} else
						break;
					GameWorld.enemyType[i] = 18;
					GameWorld.enemyParam[i] = 2;
					return;
				} else {
					// Otherwise the enemy walks. It takes type 28 with state 143 when slot 0 is
					// level with it or to its right and is within 50 px vertically. Past 50 px a
					// coin flip decides, and randomInt(2) is only called then because ||
					// short-circuits. Failing that it takes type 27 with state 142. The parameter
					// is 7 when slot 0 is higher (smaller y) and 5 otherwise.
					if (GameWorld.enemyX[0] >= GameWorld.enemyX[i] && (Math.abs(GameWorld.enemyY[0] - GameWorld.enemyY[i]) <= 50 || GameWorld.randomInt(2) != 0)) {
						GameWorld.enemyType[i] = 28;
						GameWorld.enemyState[i] = 143;
						if (GameWorld.enemyY[0] < GameWorld.enemyY[i]) {
							GameWorld.enemyParam[i] = 7;
						} else {
							GameWorld.enemyParam[i] = 5;
						}
						return;
					} else {
						GameWorld.enemyType[i] = 27;
						GameWorld.enemyState[i] = 142;
						if (GameWorld.enemyY[0] < GameWorld.enemyY[i]) {
							GameWorld.enemyParam[i] = 7;
						} else {
							GameWorld.enemyParam[i] = 5;
						}
						return;
					}
				}
			case 144:
			case 145: {
				// t of 13-19 picks type 19 first. Below that, slot 0 being within 20 px vertically
				// also steers the choice. With t = 11, |dy| = 10 and slot 0 to the left, the
				// second test matches, so the type is 3 with state 144 instead of 18. t = 12 with
				// no such alignment reaches the break and changes nothing.
				final int t = GameWorld.randomInt(20);
				if (t > 12) {
					GameWorld.enemyType[i] = 19;
				} else if (t < 5
						|| (Math.abs(GameWorld.enemyY[0] - GameWorld.enemyY[i]) < 20 && GameWorld.enemyX[0] < GameWorld.enemyX[i])) {
					GameWorld.enemyType[i] = 3;
					GameWorld.enemyParam[i] = (byte) GameWorld.randomInt(25);
					GameWorld.enemyState[i] = 144;
				} else if (t < 10
						|| (Math.abs(GameWorld.enemyY[0] - GameWorld.enemyY[i]) < 20 && GameWorld.enemyX[0] > GameWorld.enemyX[i])) {
					GameWorld.enemyType[i] = 4;
					GameWorld.enemyParam[i] = (byte) GameWorld.randomInt(25);
					GameWorld.enemyState[i] = 145;
				} else if (t < 12) {
					GameWorld.enemyType[i] = 18;
					GameWorld.enemyParam[i] = (byte) GameWorld.randomInt(15);
				} else {
					break;
				}
				return;
			}
			case 146:
			case 147: {
				// The bands 0-4, 5-24, 25-44, 45-49, 50-54 and 55-59 give types 7, 27 and 28 with
				// parameter 5, then the same three types with parameter 7. Types 27 and 28 set the
				// state to 146 and 147.
				final int t =  GameWorld.randomInt(60);
				if (t < 5) {
					GameWorld.enemyType[i] = 7;
					GameWorld.enemyParam[i] = 5;
					return;
				} else if (t < 25) {
					GameWorld.enemyType[i] = 27;
					GameWorld.enemyParam[i] = 5;
					GameWorld.enemyState[i] = 146;
					return;
				} else if (t < 45) {
					GameWorld.enemyType[i] = 28;
					GameWorld.enemyState[i] = 147;
					GameWorld.enemyParam[i] = 5;
					return;
				} else if (t < 50) {
					GameWorld.enemyType[i] = 7;
					GameWorld.enemyParam[i] = 7;
					return;
				} else if (t < 55) {
					GameWorld.enemyType[i] = 27;
					GameWorld.enemyState[i] = 146;
					GameWorld.enemyParam[i] = 7;
					return;
				} else if (t < 60) {
					GameWorld.enemyType[i] = 28;
					GameWorld.enemyParam[i] = 7;
					GameWorld.enemyState[i] = 147;
					break;
				}
			} break;
			case 148:
			case 149:
				if (GameWorld.stunTimer > 0)
					return;
				if (GameWorld.paused)
					return;
				// While enemyY is above 32, the enemy takes type 33 with a parameter counted in
				// rows from y 32. With y 80 and rowHeight 16 that is (80 - 32) / 16 + 2 = 5. Only
				// at 32 or less does it choose between type 36 (randomInt(25) below 3) and a
				// sideways move.
				if (GameWorld.enemyY[i] > 32) {
					GameWorld.enemyType[i] = 33;
					GameWorld.enemyParam[i] = (byte) ((GameWorld.enemyY[i] - 32) / GameWorld.rowHeight + 2);
					return;
				} else if (GameWorld.randomInt(25) < 3) {
					GameWorld.enemyType[i] = 36;
					return;
				} else {
					// The sideways move faces slot 0: type 38 with state 148 when slot 0 is to the
					// left, otherwise type 37 with state 149. The parameter is 5 + randomInt(10).
					if (GameWorld.enemyX[0] < GameWorld.enemyX[i]) {
						GameWorld.enemyType[i] = 38;
						GameWorld.enemyState[i] = 148;
					} else {
						GameWorld.enemyType[i] = 37;
						GameWorld.enemyState[i] = 149;
					}
					GameWorld.enemyParam[i] = (byte) (5 + GameWorld.randomInt(10));
					return;
				}
			case 150:
			case 151: {
				final int effect;
				// Slot 0's position is snapped to its grid cell by dividing and multiplying by
				// colWidth and rowHeight; for non-negative x and colWidth 16, x 37 becomes 32. If
				// that cell is solid, an effect slot with state 150 is spawned there with type 40,
				// parameter 24 and this enemy's timer, and this enemy becomes type 41 with
				// parameter 24. If the cell is not solid or the spawn fails, the enemy keeps its
				// action.
				if (GameWorld.isSolid(GameWorld.enemyX[0] / GameWorld.colWidth * GameWorld.colWidth, GameWorld.enemyY[0] / GameWorld.rowHeight * GameWorld.rowHeight)) {
					if ((effect = GameWorld.spawnEnemy(GameWorld.enemyX[0] / GameWorld.colWidth * GameWorld.colWidth, GameWorld.enemyY[0]/ GameWorld.rowHeight * GameWorld.rowHeight, 150, 16, 34)) != -1) {
						GameWorld.enemyType[effect] = 40;
						GameWorld.enemyParam[effect] = 24;
						GameWorld.enemyTimer[effect] = GameWorld.enemyTimer[i];
						GameWorld.enemyType[i] = 41;
						GameWorld.enemyParam[i] = 24;
						return;
					}
				}
			} break;
			case 152:
			case 153: {
				// Seven bands of five over t from 0 to 34 pick types 3, 4, 5, 6, 7, 27 and 28,
				// each with the usual state pairing. Types 7, 27 and 28 use the fixed parameter 8.
				final int t = GameWorld.randomInt(35);
				if (t < 5) {
					GameWorld.enemyType[i] = 3;
					GameWorld.enemyParam[i] = (byte) GameWorld.randomInt(35);
					GameWorld.enemyState[i] = 152;
				} else if (t < 10) {
					GameWorld.enemyType[i] = 4;
					GameWorld.enemyParam[i] = (byte) GameWorld.randomInt(35);
					GameWorld.enemyState[i] = 153;
				} else if (t < 15) {
					GameWorld.enemyType[i] = 5;
					GameWorld.enemyParam[i] = (byte) GameWorld.randomInt(35);
					GameWorld.enemyState[i] = 153;
				} else if (t < 20) {
					GameWorld.enemyType[i] = 6;
					GameWorld.enemyParam[i] = (byte) GameWorld.randomInt(35);
					GameWorld.enemyState[i] = 152;
				} else if (t < 25) {
					GameWorld.enemyType[i] = 7;
					GameWorld.enemyParam[i] = 8;
				} else if (t < 30) {
					GameWorld.enemyType[i] = 27;
					GameWorld.enemyParam[i] = 8;
					GameWorld.enemyState[i] = 152;
				} else if (t < 35) {
					GameWorld.enemyType[i] = 28;
					GameWorld.enemyParam[i] = 8;
					GameWorld.enemyState[i] = 153;
					return;
				}
			} break;
			case 154:
			case 155:
				if (GameWorld.stunTimer > 0)
					return;
				if (GameWorld.paused)
					return;
				// When this enemy's y is larger than slot 0's, it takes type 27 or 28 with
				// parameter 8. Otherwise it takes type 6 or 5 with a random parameter. In both
				// cases the even state 154 goes with the enemy being to the right of slot 0.
				if (GameWorld.enemyY[i] > GameWorld.enemyY[0]) {
					if (GameWorld.enemyX[i] > GameWorld.enemyX[0]) {
						GameWorld.enemyType[i] = 27;
						GameWorld.enemyParam[i] = 8;
						GameWorld.enemyState[i] = 154;
					} else {
						GameWorld.enemyType[i] = 28;
						GameWorld.enemyParam[i] = 8;
						GameWorld.enemyState[i] = 155;
					}
				} else {
					if (GameWorld.enemyX[i] > GameWorld.enemyX[0]) {
						GameWorld.enemyType[i] = 6;
						GameWorld.enemyParam[i] = (byte) GameWorld.randomInt(35);
						GameWorld.enemyState[i] = 154;
					} else {
						GameWorld.enemyType[i] = 5;
						GameWorld.enemyParam[i] = (byte) GameWorld.randomInt(35);
						GameWorld.enemyState[i] = 155;
					}
				}
				return;
			case 156:
			case 157:
				if (GameWorld.stunTimer > 0)
					return;
				if (GameWorld.paused)
					return;
				// The enemy faces slot 0 like the other pairs: type 42 with state 156 when slot 0
				// is to the left, type 43 with state 157 otherwise. drawBird animates both types
				// through the bob table.
				if (GameWorld.enemyX[0] < GameWorld.enemyX[i]) {
					GameWorld.enemyType[i] = 42;
					GameWorld.enemyParam[i] = (byte) GameWorld.randomInt(25);
					GameWorld.enemyState[i] = 156;
				} else {
					GameWorld.enemyType[i] = 43;
					GameWorld.enemyParam[i] = (byte) GameWorld.randomInt(25);
					GameWorld.enemyState[i] = 157;
				}
				return;
			case 158:
			case 159: {
				// A coin flip picks type 3 with state 158 or type 4 with state 159, each with
				// parameter randomInt(35).
				final int t = GameWorld.randomInt(2);
				if (t < 1) {
					GameWorld.enemyType[i] = 3;
					GameWorld.enemyParam[i] = (byte) GameWorld.randomInt(35);
					GameWorld.enemyState[i] = 158;
				} else if (t < 2) {
					GameWorld.enemyType[i] = 4;
					GameWorld.enemyParam[i] = (byte) GameWorld.randomInt(35);
					GameWorld.enemyState[i] = 159;
				}
			} break;
			case 162:
			case 163:
				// When randomInt(12) is above 3 the enemy tries to split. d is randomInt(4) + 4,
				// made negative in state 162, and a copy is spawned only if canMoveTo accepts x +
				// d * 16. The copy gets this enemy's state, twice its halfWidth and twice its
				// enemyFlip. For d = -5 the target is 80 px to the left, the copy gets type 44,
				// and both slots get parameter 5.
				if (GameWorld.randomInt(12) > 3) {
					int d;
					if (GameWorld.enemyState[i] == 162) {
						d = -(GameWorld.randomInt(4) + 4);
					} else {
						d = GameWorld.randomInt(4) + 4;
					}
					final int copy;
					if (GameWorld.canMoveTo(i, GameWorld.enemyX[i] + d * 16, GameWorld.enemyY[i])) {
						if ((copy = GameWorld.spawnEnemy(GameWorld.enemyX[i], GameWorld.enemyY[i], GameWorld.enemyState[i], GameWorld.enemyHalfWidth[i] * 2, GameWorld.enemyFlip[i] * 2)) != -1) {
							if (d < 0) {
								GameWorld.enemyType[copy] = 44;
								GameWorld.enemyParam[copy] = (byte) -d;
								GameWorld.enemyParam[i] = (byte) -d;
							} else {
								GameWorld.enemyType[copy] = 45;
								GameWorld.enemyParam[copy] = (byte) d;
								GameWorld.enemyParam[i] = (byte) d;
							}
							// The copy shares this enemy's timer, and this enemy becomes type 35;
							// drawShooter draws type 35 with frame 2 and types 44/45 with frame 9.
							// When canMoveTo refuses, nothing changes and the method returns. When
							// the spawn fails, the break also leaves everything as it was.
							GameWorld.enemyTimer[copy] = GameWorld.enemyTimer[i];
							GameWorld.enemyType[i] = 35;
						} else
							break;
					}
				} else {
					// Otherwise the enemy moves toward slot 0: type 3 with state 162 when slot 0
					// is to the left, type 4 with state 163 otherwise.
					if (GameWorld.enemyX[i] > GameWorld.enemyX[0]) {
						GameWorld.enemyType[i] = 3;
						GameWorld.enemyParam[i] = (byte) GameWorld.randomInt(35);
						GameWorld.enemyState[i] = 162;
					} else {
						GameWorld.enemyType[i] = 4;
						GameWorld.enemyParam[i] = (byte) GameWorld.randomInt(35);
						GameWorld.enemyState[i] = 163;
					}
				}
				return;
			case 164:
			case 165: {
				// t of 0-4 and 5-9 both give type 18 with parameter 5 + randomInt(5) and differ
				// only in the state they set. t of 10-14 gives type 46 and keeps the parameter.
				final int t = GameWorld.randomInt(15);
				if (t < 5) {
					GameWorld.enemyType[i] = 18;
					GameWorld.enemyParam[i] = (byte) (5 + GameWorld.randomInt(5));
					GameWorld.enemyState[i] = 164;
					return;
				} else if (t < 10) {
					GameWorld.enemyType[i] = 18;
					GameWorld.enemyParam[i] = (byte) (5 + GameWorld.randomInt(5));
					GameWorld.enemyState[i] = 165;
					return;
				} else if (t < 15) {
					GameWorld.enemyType[i] = 46;
					return;
				}
			} break;
			case 166:
				// The side shot needs slot 0 within 15 px vertically and under 80 px horizontally.
				// The orb's parameter is the horizontal gap in 16 px steps minus 2, and this
				// enemy's is twice that plus one. A gap of 70 gives 70 / 16 - 2 = 2 for the orb
				// and 5 for the enemy; a gap of 20 gives -1 for both.
				if (Math.abs(GameWorld.enemyY[i] - GameWorld.enemyY[0]) < 15) {
					final int orb;
					if (GameWorld.enemyX[i] < GameWorld.enemyX[0]) {
						if (Math.abs(GameWorld.enemyX[0] - GameWorld.enemyX[i]) < 80) {
							if ((orb = GameWorld.spawnEnemy(GameWorld.enemyX[i] + 18, GameWorld.enemyY[i] + 7, 167, 16, 16)) != -1) {
								GameWorld.enemyType[orb] = 50;
								GameWorld.enemyParam[orb] = (byte) ((GameWorld.enemyX[0] - GameWorld.enemyX[i]) / 16 - 2);
								GameWorld.enemyType[i] = 54;
								// The shooter's type tells drawBigBoss which part to leave out.
								// Type 54 omits frames 9 and up of sheet 38, which drawOrb uses
								// for orb type 50. Type 55 omits frames 6 and up, which drawOrb
								// uses for orb type 49.
								GameWorld.enemyParam[i] = (byte) (GameWorld.enemyParam[orb] * 2 + 1);
								return;
							}
						}
					} else {
						if (Math.abs(GameWorld.enemyX[i] - GameWorld.enemyX[0]) < 80) {
							if ((orb = GameWorld.spawnEnemy(GameWorld.enemyX[i] - 20, GameWorld.enemyY[i] + 3, 167, 16, 16)) != -1) {
								GameWorld.enemyType[orb] = 49;
								GameWorld.enemyParam[orb] = (byte) ((GameWorld.enemyX[i] - GameWorld.enemyX[0]) / 16 - 2);
								GameWorld.enemyType[i] = 55;
								GameWorld.enemyParam[i] = (byte) (GameWorld.enemyParam[orb] * 2 + 1);
								return;
							}
						}
					}
				}
				// With no side shot, an enemy more than 10 px right of slot 0 and more than 15 px
				// off its row takes type 3 with parameter 5 + randomInt(5); the mirror case takes
				// type 4. An enemy more than 10 px to the side but within 15 px vertically, with
				// no orb spawned, reaches the final break and keeps its action.
				if (GameWorld.enemyX[i] > GameWorld.enemyX[0] + 10) {
					if (Math.abs(GameWorld.enemyY[i] - GameWorld.enemyY[0]) > 15) {
						GameWorld.enemyType[i] = 3;
						GameWorld.enemyParam[i] = (byte) (5 + GameWorld.randomInt(5));
						return;
					}
				} else if (GameWorld.enemyX[i] < GameWorld.enemyX[0] - 10) {
					if (Math.abs(GameWorld.enemyY[i] - GameWorld.enemyY[0]) > 15) {
						GameWorld.enemyType[i] = 4;
						GameWorld.enemyParam[i] = (byte) (5 + GameWorld.randomInt(5));
						return;
					}
				} else {
					// Within 10 px horizontally the enemy drops an orb 18 px below itself. The orb
					// gets type 48 with parameter dy / 16 - 2 + 6, and the enemy gets type 18 with
					// twice that minus 5. With slot 0 64 px lower, 64 / 16 - 2 + 6 = 8, so the
					// enemy gets 11. While in type 18, drawBigBoss omits the frames 12 and up that
					// drawOrb uses for type 48.
					int orb;
					if ((orb = GameWorld.spawnEnemy(GameWorld.enemyX[i], GameWorld.enemyY[i] + 18, 167, 16, 16)) != -1) {
						GameWorld.enemyType[orb] = 48;
						GameWorld.enemyParam[orb] = (byte) ((GameWorld.enemyY[0] - GameWorld.enemyY[i]) / 16 - 2 + 6);
						GameWorld.enemyType[i] = 18;
						GameWorld.enemyParam[i] = (byte) (GameWorld.enemyParam[orb] * 2 - 5);
						return;
					}
				}
				break;
			case 167:
				// Any slot in state 167, which is the state the orbs are spawned with, is switched
				// here to type 8 with parameter 120 and a zero timer. This replaces the type set
				// at spawn time.
				GameWorld.enemyType[i] = 8;
				GameWorld.enemyParam[i] = 120;
				GameWorld.enemyTimer[i] = 0;
				return;
			case 168:
			case 169: {
				boolean goLeft = true;
				// x is nudged 2 px left and then 2 px right of where it started to probe isHitLeft
				// and isHitRight, and the last step puts it back, so the net move is zero. The
				// group goes left unless the left probe hits and the right one does not.
				GameWorld.enemyX[i] -= 2;
				if (GameWorld.isHitLeft(i)) {
					goLeft = false;
				}
				GameWorld.enemyX[i] += 4;
				if (GameWorld.isHitRight(i)) {
					goLeft = true;
				}
				GameWorld.enemyX[i] -= 2;
				if (goLeft) {
					// Every slot in the group is updated in one pass. A slot of type 41 only gets
					// parameter 110, because that test comes first. Slots in states 168-173 get
					// type 3 with parameter 100. Each slot meets only one branch of the else-if
					// chain, so a slot moved from 169 to 172 in this pass is not remapped again by
					// the 172/173 branch.
					for (int j = 0; j < GameWorld.enemyCount; j++) {
						if (GameWorld.enemyType[j] == 41) {
							GameWorld.enemyParam[j] = 110;
						} else if (GameWorld.enemyState[j] == 168 || GameWorld.enemyState[j] == 169) {
							GameWorld.enemyType[j] = 3;
							GameWorld.enemyParam[j] = 100;
							if (GameWorld.enemyState[j] == 168) {
								GameWorld.enemyState[j] = 168;
							} else {
								// Going left, a slot in state 169 moves 5 right and 16 down, its
								// halfWidth becomes 10, and its state becomes 172. Slots in 168
								// stay in 168, and slots in 170/171 settle on 170.
								GameWorld.enemyX[j] += 5;
								GameWorld.enemyY[j] += 16;
								GameWorld.enemyHalfWidth[j] = 10;
								GameWorld.enemyState[j] = 172;
							}
						} else if (GameWorld.enemyState[j] == 170 || GameWorld.enemyState[j] == 171) {
							GameWorld.enemyType[j] = 3;
							GameWorld.enemyParam[j] = 100;
							GameWorld.enemyState[j] = 170;
						} else if (GameWorld.enemyState[j] == 172 || GameWorld.enemyState[j] == 173) {
							GameWorld.enemyType[j] = 3;
							GameWorld.enemyParam[j] = 100;
							if (GameWorld.enemyState[j] == 172) {
								GameWorld.enemyState[j] = 172;
							} else {
								// A slot in state 173 returns to state 168: it moves 4 right and
								// 16 up, gets halfWidth 25 and timer 120, and the calling enemy's
								// timer is set to 2 at the same time.
								GameWorld.enemyX[j] += 4;
								GameWorld.enemyY[j] -= 16;
								GameWorld.enemyHalfWidth[j] = 25;
								GameWorld.enemyTimer[j] = 120;
								GameWorld.enemyTimer[i] = 2;
								GameWorld.enemyState[j] = 168;
							}
						}
					}
				} else {
					// Going right mirrors the left pass with type 4. 168 becomes 173 (4 left, 16
					// down, halfWidth 10), 170/171 settle on 171, and 172 becomes 169 (1 left, 16
					// up, halfWidth 25, timer 120, caller's timer 2).
					for (int j = 0; j < GameWorld.enemyCount; j++) {
						if (GameWorld.enemyType[j] == 41) {
							GameWorld.enemyParam[j] = 110;
						} else if (GameWorld.enemyState[j] == 168 || GameWorld.enemyState[j] == 169) {
							GameWorld.enemyType[j] = 4;
							GameWorld.enemyParam[j] = 100;
							if (GameWorld.enemyState[j] == 169) {
								GameWorld.enemyState[j] = 169;
							} else {
								GameWorld.enemyX[j] -= 4;
								GameWorld.enemyY[j] += 16;
								GameWorld.enemyHalfWidth[j] = 10;
								GameWorld.enemyState[j] = 173;
							}
						} else if (GameWorld.enemyState[j] == 170 || GameWorld.enemyState[j] == 171) {
							GameWorld.enemyType[j] = 4;
							GameWorld.enemyParam[j] = 100;
							GameWorld.enemyState[j] = 171;
						} else if (GameWorld.enemyState[j] == 172 || GameWorld.enemyState[j] == 173) {
							GameWorld.enemyType[j] = 4;
							GameWorld.enemyParam[j] = 100;
							if (GameWorld.enemyState[j] == 173) {
								GameWorld.enemyState[j] = 173;
							} else {
								GameWorld.enemyX[j]--;
								GameWorld.enemyY[j] -= 16;
								GameWorld.enemyHalfWidth[j] = 25;
								GameWorld.enemyTimer[j] = 120;
								GameWorld.enemyTimer[i] = 2;
								GameWorld.enemyState[j] = 169;
							}
						}
					}
				}
				if (i == 1)
					return;
			} break;
			// States 170 to 173 take no action of their own here. In this method they change
			// through the group pass of states 168/169.
			case 170:
			case 171:
				return;
			case 172:
			case 173:
				return;
			case 174:
			case 175: {
				// t of 0-4 and 5-9 give type 18 with parameter 5 + randomInt(5) and state 174 or
				// 175. t of 10-14 gives type 56 with parameter 3, which drawTank shows as frame 1
				// of sheet 46 or 47 while the parameter is above 0.
				final int t = GameWorld.randomInt(15);
				if (t < 5) {
					GameWorld.enemyType[i] = 18;
					GameWorld.enemyParam[i] = (byte) (5 + GameWorld.randomInt(5));
					GameWorld.enemyState[i] = 174;
					return;
				} else if (t < 10) {
					GameWorld.enemyType[i] = 18;
					GameWorld.enemyParam[i] = (byte) (5 + GameWorld.randomInt(5));
					GameWorld.enemyState[i] = 175;
					return;
				} else if (t < 15) {
					GameWorld.enemyType[i] = 56;
					GameWorld.enemyParam[i] = 3;
					return;
				}
			} break;
			case 176:
				// Within 25 px of slot 0 vertically (both bounds exclusive), the enemy takes type
				// 57 with parameter 10. Otherwise, if it is within 25 px horizontally and above
				// slot 0 (smaller y), it takes type 41 and builds a column of markers 34 px out on
				// slot 0's side.
				if (GameWorld.enemyY[i] > GameWorld.enemyY[0] - 25 && GameWorld.enemyY[i] < GameWorld.enemyY[0] + 25) {
					GameWorld.enemyType[i] = 57;
					GameWorld.enemyParam[i] = 10;
					return;
				} else if (GameWorld.enemyX[i] > GameWorld.enemyX[0] - 25 && GameWorld.enemyX[i] < GameWorld.enemyX[0] + 25 && GameWorld.enemyY[i] < GameWorld.enemyY[0]) {
					GameWorld.enemyType[i] = 41;
					GameWorld.enemyParam[i] = 10;
					int columnX;
					if (GameWorld.enemyX[0] > GameWorld.enemyX[i]) {
						columnX = GameWorld.enemyX[i] + 32 + 2;
					} else {
						columnX = GameWorld.enemyX[i] - 32 - 2;
					}
					/* Column of markers from this enemy down to the player */
					for (int r = 0; r < (GameWorld.enemyY[0] - GameWorld.enemyY[i]) / 28 + 2; r++) {
						int piece;
						if ((piece = GameWorld.spawnEnemy(columnX, GameWorld.enemyY[i] + 28 * r - 14, 177, 16, 16)) != -1) {
							GameWorld.enemyType[piece] = 58;
							GameWorld.enemyParam[piece] = 8;
							GameWorld.enemyFlip[piece] = r % 2;
							GameWorld.markerY = GameWorld.enemyY[piece] + 14;
						}
					}
					GameWorld.markerTimer = 5;
					GameWorld.markerX = columnX;
					return;
				}
				break;
			case 177:
				// Marker pieces in state 177 take no action here.
				return;
			case 199:
				// A slot in state 199 is removed once its parameter drops below zero.
				if (GameWorld.enemyParam[i] < 0)
					GameWorld.removeEnemy(i);
				break;
			case 200:
			case 201:
			case 202:
			case 203:
			case 204:
				// States 200 to 204 are removed the same way and also clear spawnLocked when they
				// go.
				if (GameWorld.enemyParam[i] < 0) {
					GameWorld.removeEnemy(i);
					GameWorld.spawnLocked = false;
					return;
				}
				break;
			default:
				break;
		}
    }

    /**
     * Draws a walking enemy: it alternates between two frames to animate
     * the motion.
     */
    public static final void drawWalker(final Graphics g, final int i) {
        // Types 8 to 12 form the hurt group checked throughout these draw methods. Because &&
        // binds tighter than ||, frame 1 is chosen when invulnerable is 0 or less, or when the
        // parameter is 10 or less on an odd frame. With invulnerable 5 and parameter 8, frames 3
        // and 4 give 1 and 0, so the sprite blinks; a parameter of 20 keeps frame 0.
        if (GameWorld.enemyType[i] == 8 || GameWorld.enemyType[i] == 10 || GameWorld.enemyType[i] == 9 || GameWorld.enemyType[i] == 11 || GameWorld.enemyType[i] == 12)  {
            int type;
            if (GameWorld.invulnerable <= 0 || GameWorld.enemyParam[i] <= 10 && GameWorld.frame % 2 != 0) {
                type = 1;
            } else {
                type = 0;
            }
            // Anchor 3 is Graphics.HCENTER | VCENTER, so the frame is centred on the enemy
            // position, 5 px lower.
            g.drawImage(GameWorld.spriteSheets[GameWorld.enemyState[i] - 128][type], GameWorld.enemyX[i], GameWorld.enemyY[i] + 5, 3);
        } else {
            // Outside the hurt group, frame 2 is drawn as a base and frame 3 or 4 is drawn over it
            // by frame parity. Frame 3 is drawn without the 5 px drop.
            g.drawImage(GameWorld.spriteSheets[GameWorld.enemyState[i] - 128][2], GameWorld.enemyX[i], GameWorld.enemyY[i] + 5, 3);
            if (GameWorld.frame % 2 == 0) {
                g.drawImage(GameWorld.spriteSheets[GameWorld.enemyState[i] - 128][3], GameWorld.enemyX[i], GameWorld.enemyY[i], 3);
            } else {
                g.drawImage(GameWorld.spriteSheets[GameWorld.enemyState[i] - 128][4], GameWorld.enemyX[i], GameWorld.enemyY[i] + 5, 3);
            }
        }
    }

    /**
     * Draws a hopping enemy: a base frame from sheet 18 with the body
     * drawn above it.
     */
    public static final void drawHopper(final Graphics g, final int i) {
        // State 146 draws the body without the 1 px shift to the right used by other states.
        int rightx = 1;
        if (GameWorld.enemyState[i] == 146) {
            rightx = 0;
        }
        if (GameWorld.enemyType[i] == 8 || GameWorld.enemyType[i] == 10 || GameWorld.enemyType[i] == 9 || GameWorld.enemyType[i] == 11 || GameWorld.enemyType[i] == 12) {
            int type;
            if (GameWorld.invulnerable <= 0 || GameWorld.enemyParam[i] <= 10 && GameWorld.frame % 2 != 0) {
                type = 2;
            } else {
                type = 1;
            }
            g.drawImage(GameWorld.spriteSheets[18][type], GameWorld.enemyX[i], GameWorld.enemyY[i] + 4, 3);
        } else {
            int belowY;
            // The base frame from sheet 18 is 5 for type 2 and otherwise alternates between 3 and
            // 4. The body's y adds belowY / 5, which integer division makes 1 only for frame 5;
            // frames 3 and 4 add 0.
            if (GameWorld.enemyType[i] == 2) {
                belowY = 5;
            } else {
                belowY = 3 + GameWorld.frame % 2;
            }
            g.drawImage(GameWorld.spriteSheets[18][belowY], GameWorld.enemyX[i], GameWorld.enemyY[i] + 2, 3);
            g.drawImage(GameWorld.spriteSheets[GameWorld.enemyState[i] - 128][0], GameWorld.enemyX[i] + rightx, GameWorld.enemyY[i] - 2 + belowY / 5, 3);
        }
    }

    /**
     * Draws a shooting/flying enemy: while moving, three parts plus an
     * animated frame; otherwise a single frame.
     */
    public static final void drawShooter(final Graphics g, final int i) {
        // Anchor 36 is BOTTOM | LEFT and 33 is BOTTOM | HCENTER. For the moving types, state 162
        // and the other states place frames 7, 8 and 3 at different offsets, and several of them
        // wobble by frame parity. The lower frame comes from bobTable4 + 3.
        if (GameWorld.enemyType[i] == 59 || GameWorld.enemyType[i] == 3 || GameWorld.enemyType[i] == 4 || GameWorld.enemyType[i] == 2)  {
            if (GameWorld.enemyState[i] == 162) {
                g.drawImage(GameWorld.spriteSheets[GameWorld.enemyState[i] - 128][7], GameWorld.enemyX[i] + 7 + GameWorld.frame % 2, GameWorld.enemyY[i] - 9 + GameWorld.frame % 2, 36);
                g.drawImage(GameWorld.spriteSheets[GameWorld.enemyState[i] - 128][8], GameWorld.enemyX[i] - 22, GameWorld.enemyY[i] - 3, 36);
                g.drawImage(GameWorld.spriteSheets[GameWorld.enemyState[i] - 128][3], GameWorld.enemyX[i] - 25, GameWorld.enemyY[i] - 3 + GameWorld.frame % 2, 36);
            } else {
                g.drawImage(GameWorld.spriteSheets[GameWorld.enemyState[i] - 128][8], GameWorld.enemyX[i] + 3, GameWorld.enemyY[i] - 2, 36);
                g.drawImage(GameWorld.spriteSheets[GameWorld.enemyState[i] - 128][7], GameWorld.enemyX[i] - 23 + GameWorld.frame % 2, GameWorld.enemyY[i] - 9, 36);
                g.drawImage(GameWorld.spriteSheets[GameWorld.enemyState[i] - 128][3], GameWorld.enemyX[i] - 11, GameWorld.enemyY[i] - 3 + GameWorld.frame % 2, 36);
            }
            final int belowY = GameWorld.bobTable4[GameWorld.frame % 4] + 3;
            g.drawImage(GameWorld.spriteSheets[GameWorld.enemyState[i] - 128][belowY], GameWorld.enemyX[i], GameWorld.enemyY[i] + 8, 33);
            return;
        } else {
            // Other types show a single frame: 2 for type 35, 9 for types 44 and 45, the blink
            // choice for the hurt group and type 1, and frame 0 for anything else.
            int type = 0;
            if (GameWorld.enemyType[i] == 35) {
                type = 2;
            } else if (GameWorld.enemyType[i] == 44 || GameWorld.enemyType[i] == 45) {
                type = 9;
            } else {
                if (GameWorld.enemyType[i] == 8 || GameWorld.enemyType[i] == 10 || GameWorld.enemyType[i] == 9 || GameWorld.enemyType[i] == 1 || GameWorld.enemyType[i] == 11 || GameWorld.enemyType[i] == 12)  {
                    if (GameWorld.invulnerable <= 0 || GameWorld.enemyParam[i] <= 10 && GameWorld.frame % 2 != 0) {
                        type = 1;
                    } else {
                        type = 0;
                    }
                }
            }
            g.drawImage(GameWorld.spriteSheets[GameWorld.enemyState[i] - 128][type], GameWorld.enemyX[i], GameWorld.enemyY[i] + 8, 33);
        }
    }

    /**
     * Draws a spiked enemy: the body plus extra parts drawn at offsets
     * taken from the offset tables.
     */
    public static final void drawSpiked(final Graphics g, final int i) {
        // In the hurt group, the blinking frame 4 also draws part 7 at the fourth entry of the
        // offset tables. The non-blinking frame 0 draws the body alone.
        int belowY = 0;
        int rightx = 0;
        if (GameWorld.enemyType[i] == 8 || GameWorld.enemyType[i] == 10 || GameWorld.enemyType[i] == 9 || GameWorld.enemyType[i] == 11 || GameWorld.enemyType[i] == 12)  {
            belowY = 0;
            if (GameWorld.invulnerable <= 0 || GameWorld.enemyParam[i] <= 10 && GameWorld.frame % 2 != 0) {
                belowY = 4;
                g.drawImage(GameWorld.spriteSheets[GameWorld.enemyState[i] - 128][7], GameWorld.enemyX[i] + GameWorld.offsetXTable2[3], GameWorld.enemyY[i] + GameWorld.offsetYTable[3], 33);
            } else {
                belowY = 0;
            }
            g.drawImage(GameWorld.spriteSheets[GameWorld.enemyState[i] - 128][belowY], GameWorld.enemyX[i], GameWorld.enemyY[i] + 8, 33);
            return;
        } else {
            // Moving types take belowY from bobTable4 and shift 2 px left when it is 2. Types 7,
            // 1, 18 and 2 use belowY 2 with that shift. The three draws below use frame belowY + 5
            // and table index belowY - 1, so they rely on belowY being at least 1.
            if (GameWorld.enemyType[i] == 59 || GameWorld.enemyType[i] == 3 || GameWorld.enemyType[i] == 4)  {
                belowY = GameWorld.bobTable4[GameWorld.frame % 4];
                if (belowY == 2) {
                    rightx = -2;
                }
            } else {
                if (GameWorld.enemyType[i] == 7 || GameWorld.enemyType[i] == 1 || GameWorld.enemyType[i] == 18 || GameWorld.enemyType[i] == 2)  {
                    belowY = 2;
                    rightx = -2;
                }
            }
            g.drawImage(GameWorld.spriteSheets[GameWorld.enemyState[i] - 128][belowY], GameWorld.enemyX[i] + rightx, GameWorld.enemyY[i] + 8, 33);
            g.drawImage(GameWorld.spriteSheets[GameWorld.enemyState[i] - 128][5], GameWorld.enemyX[i] + rightx + GameWorld.offsetXTable[belowY - 1], GameWorld.enemyY[i] - 10, 33);
            g.drawImage(GameWorld.spriteSheets[GameWorld.enemyState[i] - 128][belowY + 5], GameWorld.enemyX[i] + GameWorld.offsetXTable2[belowY - 1], GameWorld.enemyY[i] + GameWorld.offsetYTable[belowY - 1], 33);
        }
    }

     /**
     * Draws the spiked enemy mirrored horizontally: the same parts as
     * {@link #drawSpiked} with the x offsets negated.
     */
    public static final void drawMirroredSpiked(final Graphics g, final int i) {
        // The mirror keeps the same frames and y offsets, subtracts each table x offset instead of
        // adding it, and uses a +2 shift where drawSpiked uses -2.
        int belowY = 0;
        int rightx = 0;
        if (GameWorld.enemyType[i] == 8 || GameWorld.enemyType[i] == 10 || GameWorld.enemyType[i] == 9 || GameWorld.enemyType[i] == 11 || GameWorld.enemyType[i] == 12)  {
            belowY = 0;
            if (GameWorld.invulnerable <= 0 || GameWorld.enemyParam[i] <= 10 && GameWorld.frame % 2 != 0) {
                belowY = 4;
                g.drawImage(GameWorld.spriteSheets[GameWorld.enemyState[i] - 128][7], GameWorld.enemyX[i] - GameWorld.offsetXTable2[3], GameWorld.enemyY[i] + GameWorld.offsetYTable[3], 33);
            } else {
                belowY = 0;
            }
            g.drawImage(GameWorld.spriteSheets[GameWorld.enemyState[i] - 128][belowY], GameWorld.enemyX[i], GameWorld.enemyY[i] + 8, 33);
            return;
        } else {
            if (GameWorld.enemyType[i] == 59 || GameWorld.enemyType[i] == 3 || GameWorld.enemyType[i] == 4)  {
                belowY = GameWorld.bobTable4[GameWorld.frame % 4];
                if (belowY == 2) {
                    rightx = 2;
                }
            } else {
                if (GameWorld.enemyType[i] == 7 || GameWorld.enemyType[i] == 1 || GameWorld.enemyType[i] == 18 || GameWorld.enemyType[i] == 2)  {
                    belowY = 2;
                    rightx = 2;
                }
            }
            g.drawImage(GameWorld.spriteSheets[GameWorld.enemyState[i] - 128][belowY], GameWorld.enemyX[i] + rightx, GameWorld.enemyY[i] + 8, 33);
            g.drawImage(GameWorld.spriteSheets[GameWorld.enemyState[i] - 128][5], GameWorld.enemyX[i] + rightx - GameWorld.offsetXTable[belowY - 1], GameWorld.enemyY[i] - 10, 33);
            g.drawImage(GameWorld.spriteSheets[GameWorld.enemyState[i] - 128][belowY + 5], GameWorld.enemyX[i] - GameWorld.offsetXTable2[belowY - 1], GameWorld.enemyY[i] + GameWorld.offsetYTable[belowY - 1], 33);
        }
    }
    
    /**
     * Draws one body frame chosen by type. Moving types alternate frames 2 and 3 by frame parity,
     * types 7, 1, 32 and 2 hold frame 2, the hurt group blinks between 1 and 0, and any other type
     * uses 0. Type 31 is in the first list, so the first branch wins and it animates.
     */
    public static final void drawCrawler(final Graphics g, final int i) {
        int type = 0;
        if (GameWorld.enemyType[i] == 3 || GameWorld.enemyType[i] == 59 || GameWorld.enemyType[i] == 6 || GameWorld.enemyType[i] == 4 || GameWorld.enemyType[i] == 31 || GameWorld.enemyType[i] == 5) {
            type = 2 + GameWorld.frame % 2;
        } else if (GameWorld.enemyType[i] == 7 || GameWorld.enemyType[i] == 1 || GameWorld.enemyType[i] == 32 || GameWorld.enemyType[i] == 31 || GameWorld.enemyType[i] == 2) {
            type = 2;
        } else if (GameWorld.enemyType[i] == 8 || GameWorld.enemyType[i] == 10 || GameWorld.enemyType[i] == 9 || GameWorld.enemyType[i] == 11 || GameWorld.enemyType[i] == 12) {
            if (GameWorld.invulnerable <= 0 || GameWorld.enemyParam[i] <= 10 && GameWorld.frame % 2 != 0) {
                type = 1;
            } else {
                type = 0;
            }
        }
        g.drawImage(GameWorld.spriteSheets[GameWorld.enemyState[i] - 128][type], GameWorld.enemyX[i], GameWorld.enemyY[i] + 8, 33);
    }

    /**
     * Draws a jumping enemy: frame 1 at a varying height plus the body
     * frame at a fixed offset.
     */
    public static final void drawJumper(final Graphics g, final int i) {
        // belowY is the y offset of frame 1 and starts at -1. Moving types alternate it between 0
        // and -1 and their body between frames 3 and 4. Type 2 uses 0 with frame 3, and the hurt
        // group moves it to 9. The first matching branch wins, so type 31 animates and type 32
        // holds frame 2.
        int type = 0;
        int belowY = -1;
        if (GameWorld.enemyType[i] == 59 || GameWorld.enemyType[i] == 3 || GameWorld.enemyType[i] == 6 || GameWorld.enemyType[i] == 4 || GameWorld.enemyType[i] == 31 || GameWorld.enemyType[i] == 5) {
            type = 3 + GameWorld.frame % 2;
            belowY = -(GameWorld.frame % 2);
        } else if (GameWorld.enemyType[i] == 7 || GameWorld.enemyType[i] == 1 || GameWorld.enemyType[i] == 29 || GameWorld.enemyType[i] == 32 || GameWorld.enemyType[i] == 31 || GameWorld.enemyType[i] == 30 || GameWorld.enemyType[i] == 27 || GameWorld.enemyType[i] == 28) {
            type = 2;
        } else if (GameWorld.enemyType[i] == 2) {
            type = 3;
            belowY = 0;
        } else if (GameWorld.enemyType[i] == 8 || GameWorld.enemyType[i] == 10 || GameWorld.enemyType[i] == 32 || GameWorld.enemyType[i] == 31 || GameWorld.enemyType[i] == 9 || GameWorld.enemyType[i] == 11 || GameWorld.enemyType[i] == 12)  {
            if (GameWorld.invulnerable <= 0 || GameWorld.enemyParam[i] <= 10 && GameWorld.frame % 2 != 0) {
                type = 1;
            } else {
                type = 0;
            }
            belowY = 9;
        }
        g.drawImage(GameWorld.spriteSheets[GameWorld.enemyState[i] - 128][1], GameWorld.enemyX[i], GameWorld.enemyY[i] + belowY, 33);
        g.drawImage(GameWorld.spriteSheets[GameWorld.enemyState[i] - 128][type], GameWorld.enemyX[i], GameWorld.enemyY[i] + 8, 33);
    }

    /**
     * Draws a running enemy: a lower frame chosen by the enemy type plus
     * an upper frame at a type-dependent height.
     */
    public static final void drawRunner(final Graphics g, final int i) {
        int belowY = 0;
        int upperY = 0;
        int type = 0;
        // The lower frame is 5 for the hurt group, whose upper part sits 6 or 8 px down depending
        // on the blink test. Types 22 and 23 use frame 2, and types 24, 25, 59 and 26 use frame 3,
        // both with the upper part 7 px up. Type 2 uses frame 4 at -2, and everything else uses
        // frame 4 at -3.
        if (GameWorld.enemyType[i] == 8 || GameWorld.enemyType[i] == 10 || GameWorld.enemyType[i] == 9 || GameWorld.enemyType[i] == 11 || GameWorld.enemyType[i] == 12)  {
            if (GameWorld.invulnerable <= 0 || GameWorld.enemyParam[i] <= 10 && GameWorld.frame % 2 != 0) {
                type = 5;
                upperY = 6;
            } else {
                type = 5;
                upperY = 8;
            }
        } else {
            if (GameWorld.enemyType[i] == 22 || GameWorld.enemyType[i] == 23)  {
                type = 2;
                upperY = -7;
            } else {
                if (GameWorld.enemyType[i] == 24 || GameWorld.enemyType[i] == 25 || GameWorld.enemyType[i] == 59 || GameWorld.enemyType[i] == 26)  {
                    type = 3;
                    upperY = -7;
                } else {
                    if (GameWorld.enemyType[i] == 2)  {
                        type = 4;
                        upperY = -2;
                    } else {
                        type = 4;
                        upperY = -3;
                    }
                }
            }
        }
        g.drawImage(GameWorld.spriteSheets[GameWorld.enemyState[i] - 128][type], GameWorld.enemyX[i], GameWorld.enemyY[i] + 8, 33);
        // The upper frame follows only the global invulnerable counter: frame 0 while it is
        // positive, frame 1 otherwise.
        if (GameWorld.invulnerable > 0) {
            g.drawImage(GameWorld.spriteSheets[GameWorld.enemyState[i] - 128][0], GameWorld.enemyX[i], GameWorld.enemyY[i] + upperY, 33);
        } else {
            g.drawImage(GameWorld.spriteSheets[GameWorld.enemyState[i] - 128][1], GameWorld.enemyX[i], GameWorld.enemyY[i] + upperY, 33);
        }
    }

    /**
     * Draws the Bouncer: a single frame whose vertical position alternates
     * by one pixel, offset by {@code i}.
     */
    public static final void drawBouncer(final Graphics g, final int i) {
        // While flashTimer is positive, even frames draw nothing, so the sprite flickers. Adding
        // the slot index to the frame keeps neighbouring slots out of step: on frame 10, slot 3
        // sits 1 px lower than slot 4.
        if (GameWorld.flashTimer > 0) {
            if (GameWorld.frame % 2 == 0)
                return;
        }
        g.drawImage(GameWorld.spriteSheets[GameWorld.enemyState[i] - 128][0], GameWorld.enemyX[i], GameWorld.enemyY[i] + 24 + (GameWorld.frame + i) % 2, 33);
    }

    /**
     * Draws a stationary turret from four parts of sheet 50, two of them
     * animated.
     */
    public static final void drawTurret(final Graphics g, final int i) {
        // Anchor 20 is TOP | LEFT, so each offset places a part's top-left corner. frame % 4 / 2
        // gives 0, 0, 1, 1, so the top part moves one pixel every two frames, while the right part
        // shifts every frame.
        g.drawImage(GameWorld.spriteSheets[50][0], GameWorld.enemyX[i] - 14, GameWorld.enemyY[i] - 31 + GameWorld.frame % 4 / 2, 20);
        g.drawImage(GameWorld.spriteSheets[50][1], GameWorld.enemyX[i] - 5, GameWorld.enemyY[i] - 16, 20);
        g.drawImage(GameWorld.spriteSheets[50][2], GameWorld.enemyX[i] - 6, GameWorld.enemyY[i] - 8, 20);
        g.drawImage(GameWorld.spriteSheets[50][3], GameWorld.enemyX[i] + 12 + GameWorld.frame % 2, GameWorld.enemyY[i] - 19, 20);
    }

    /**
     * Draws Goblin.
     */
    public static final void drawGoblin(final Graphics g, final int i) {
        // Like drawBouncer, this flickers while flashTimer is positive and bobs by slot index. The
        // three sheet 40 parts at x - 8, x and x + 8 switch between frames 1 and 2 together.
        if (GameWorld.flashTimer > 0) {
            if (GameWorld.frame % 2 == 0)
                return;
        }
        g.drawImage(GameWorld.spriteSheets[GameWorld.enemyState[i] - 128][0], GameWorld.enemyX[i], GameWorld.enemyY[i] + 5 + (GameWorld.frame + i) % 2, 33);
        g.drawImage(GameWorld.spriteSheets[40][1 + GameWorld.frame % 2], GameWorld.enemyX[i] - 8, GameWorld.enemyY[i] + 8, 33);
        g.drawImage(GameWorld.spriteSheets[40][1 + GameWorld.frame % 2], GameWorld.enemyX[i] + 8, GameWorld.enemyY[i] + 8, 33);
        g.drawImage(GameWorld.spriteSheets[40][1 + GameWorld.frame % 2], GameWorld.enemyX[i], GameWorld.enemyY[i] + 8, 33);
    }

    /**
     * Draws Small creature.
     */
    public static final void drawSmallCreature(final Graphics g, final int i) {
        if (GameWorld.flashTimer > 0) {
            if (GameWorld.frame % 2 == 0)
                return;
        }
        // Type 41 is not drawn at all.
        if (GameWorld.enemyType[i] == 41) return;
        g.drawImage(GameWorld.spriteSheets[GameWorld.enemyState[i] - 128][0], GameWorld.enemyX[i], GameWorld.enemyY[i] + 5 + (GameWorld.frame + i) % 2, 33);
        g.drawImage(GameWorld.spriteSheets[40][1 + GameWorld.frame % 2], GameWorld.enemyX[i], GameWorld.enemyY[i] + 8, 33);
    }

    /**
     * Draws a single-frame enemy whose frame is chosen by its type.
     */
    public static final void drawDasher(final Graphics g, final int i) {
        /* The display frame */
        int type = 0;
        // Moving types 59, 3 and 4 alternate frames 2 and 3. Types 7, 1, 18 and 2 hold frame 2,
        // type 19 uses 4, the hurt group blinks between 1 and 0, and any other type keeps frame 0.
        if (GameWorld.enemyType[i] == 8 || GameWorld.enemyType[i] == 10 || GameWorld.enemyType[i] == 9 || GameWorld.enemyType[i] == 11 || GameWorld.enemyType[i] == 12) {
            if (GameWorld.invulnerable <= 0 || GameWorld.enemyParam[i] <= 10 && GameWorld.frame % 2 != 0) {
                type = 1;
            } else {
                type = 0;
            }
        } else if (GameWorld.enemyType[i] == 59 || GameWorld.enemyType[i] == 3 || GameWorld.enemyType[i] == 4) {
        	type = 2 + GameWorld.frame % 2;
        } else if (GameWorld.enemyType[i] == 7 || GameWorld.enemyType[i] == 1 || GameWorld.enemyType[i] == 18 || GameWorld.enemyType[i] == 2) {
            type = 2;
        } else if (GameWorld.enemyType[i] == 19) {
            type = 4;
        }
        g.drawImage(GameWorld.spriteSheets[GameWorld.enemyState[i] - 128][type], GameWorld.enemyX[i], GameWorld.enemyY[i] + 8, 33);
    }

    /**
     * Draws a flying enemy: a single frame chosen by its type, shifted
     * sideways while in type 18.
     */
    public static final void drawFlier(final Graphics g, final int i) {
    	int rightx = 0;
        int type = 0;
        // Type 18 uses frame 4, shifted 1 px right in state 142 and 2 px left otherwise. Types 1
        // and 27 to 30 use frame 3. Types outside every list fall to frame 2, not 0 as in most of
        // the other draw methods.
        if (GameWorld.enemyType[i] == 8 || GameWorld.enemyType[i] == 10 || GameWorld.enemyType[i] == 9 || GameWorld.enemyType[i] == 11 || GameWorld.enemyType[i] == 12) {
            if (GameWorld.invulnerable <= 0 || GameWorld.enemyParam[i] <= 10 && GameWorld.frame % 2 != 0) {
                type = 1;
            } else {
                type = 0;
            }
        } else if (GameWorld.enemyType[i] == 1 || GameWorld.enemyType[i] == 27 || GameWorld.enemyType[i] == 28 || GameWorld.enemyType[i] == 29 || GameWorld.enemyType[i] == 30) {
           type = 3;
        } else if (GameWorld.enemyType[i] == 18) {
            type = 4;
            if (GameWorld.enemyState[i] == 142) {
                rightx = 1;
            } else {
                rightx = -2;
            }
        } else {
            type = 2;
        }
        g.drawImage(GameWorld.spriteSheets[GameWorld.enemyState[i] - 128][type], GameWorld.enemyX[i] + rightx, GameWorld.enemyY[i] + 8, 33);
    }

    /**
     * Draws a stationary cannon: outside the hurt types an animated part
     * from sheet 12 is drawn behind the body.
     */
    public static final void drawCannon(final Graphics g, final int i) {
        int type = 0;
        if (GameWorld.enemyType[i] == 8 || GameWorld.enemyType[i] == 10 || GameWorld.enemyType[i] == 9 || GameWorld.enemyType[i] == 11 || GameWorld.enemyType[i] == 12) {
            if (GameWorld.invulnerable <= 0 || GameWorld.enemyParam[i] <= 10 && GameWorld.frame % 2 != 0) {
                type = 1;
            } else {
                type = 0;
            }
        } else {
            // Outside the hurt group, frame 3 or 4 of sheet 12 (by frame parity) is drawn first,
            // so body frame 2 lands on top of it; both are centred with anchor 3.
            g.drawImage(GameWorld.spriteSheets[12][3 + GameWorld.frame % 2], GameWorld.enemyX[i], GameWorld.enemyY[i] - 1, 3);
            type = 2;
        }
        g.drawImage(GameWorld.spriteSheets[GameWorld.enemyState[i] - 128][type], GameWorld.enemyX[i], GameWorld.enemyY[i] + 3, 3);
    }

    /**
     * Draws a spear pointing right. While {@code enemyParam[i]} is below 1
     * the head sits at the enemy position with a line drawn behind it;
     * otherwise the head is drawn 15 px further right.
     */
    public static final void drawSpearRight(final Graphics g, final int i) {
        // The colour set here stays on g for any later drawing that does not set its own.
        if (GameWorld.enemyParam[i] < 1) {
            g.drawImage(GameWorld.spriteSheets[14][5], GameWorld.enemyX[i], GameWorld.enemyY[i] - 2, 33);
            g.setColor(0x964040);
            g.drawLine(GameWorld.enemyX[i] + 5, GameWorld.enemyY[i] - 5, GameWorld.enemyX[i] + 10 + 15, GameWorld.enemyY[i] - 5);
        } else {
            g.drawImage(GameWorld.spriteSheets[14][5], GameWorld.enemyX[i] + 15, GameWorld.enemyY[i] - 2, 33);
        }
    }

    /**
     * Mirror of drawSpearRight using sheet 15. While the parameter is below 1, the head is at the
     * enemy position with a line from x - 26 to x - 7 at y - 5. Otherwise the head alone is drawn
     * 15 px to the left.
     */
    public static final void drawSpearLeft(final Graphics g, final int i) {
        if (GameWorld.enemyParam[i] < 1) {
            g.drawImage(GameWorld.spriteSheets[15][5], GameWorld.enemyX[i], GameWorld.enemyY[i] - 2, 33);
            g.setColor(0x964040);
            g.drawLine(GameWorld.enemyX[i] - 26, GameWorld.enemyY[i] - 5, GameWorld.enemyX[i] - 22 + 15, GameWorld.enemyY[i] - 5);
        } else {
            g.drawImage(GameWorld.spriteSheets[15][5], GameWorld.enemyX[i] - 15, GameWorld.enemyY[i] - 2, 33);
        }
    }

    /**
     * Draws an orb from sheet 38 that flickers while flashTimer is positive. Types 48, 49 and 50
     * animate through bobTable4 starting at frames 12, 6 and 9, with 49 nudged left and 50 right.
     * Type 53 uses frame 5 and any other type uses frame 6.
     */
    public static final void drawOrb(final Graphics g, final int i) {
        if (GameWorld.flashTimer > 0) {
            if (GameWorld.frame % 2 == 0)
                return;
        }
        if (GameWorld.enemyType[i] == 48) {
            g.drawImage(GameWorld.spriteSheets[38][12 + GameWorld.bobTable4[GameWorld.frame % 4]], GameWorld.enemyX[i], GameWorld.enemyY[i], 3);
        } else if (GameWorld.enemyType[i] == 49) {
            g.drawImage(GameWorld.spriteSheets[38][6 + GameWorld.bobTable4[GameWorld.frame % 4]], GameWorld.enemyX[i] - 3, GameWorld.enemyY[i] - 4, 3);
        } else if (GameWorld.enemyType[i] == 50) {
            g.drawImage(GameWorld.spriteSheets[38][9 + GameWorld.bobTable4[GameWorld.frame % 4]], GameWorld.enemyX[i] + 2, GameWorld.enemyY[i] - 4, 3);
        } else if (GameWorld.enemyType[i] == 53) {
            g.drawImage(GameWorld.spriteSheets[38][5], GameWorld.enemyX[i], GameWorld.enemyY[i], 3);
        } else {
            g.drawImage(GameWorld.spriteSheets[38][6], GameWorld.enemyX[i], GameWorld.enemyY[i], 3);
        }
    }

    /**
     * Draws Big boss.
     */
    public static final void drawBigBoss(final Graphics g, final int i) {
        // In type 8 the whole sprite is skipped on even frames. The parts shift in opposite
        // directions with frame parity. Anchors 40 (BOTTOM | RIGHT), 36 (BOTTOM | LEFT) and 17
        // (TOP | HCENTER) place the three bob-animated parts, which types 55, 54 and 18 omit.
        if (GameWorld.enemyType[i] == 8 && GameWorld.frame % 2 == 0) {
            return;
        }
        g.drawImage(GameWorld.spriteSheets[38][1], GameWorld.enemyX[i] - 21 + GameWorld.frame % 2, GameWorld.enemyY[i] - 17, 20);
        g.drawImage(GameWorld.spriteSheets[38][2], GameWorld.enemyX[i] + 11 - GameWorld.frame % 2, GameWorld.enemyY[i] - 10, 20);
        g.drawImage(GameWorld.spriteSheets[38][3], GameWorld.enemyX[i] + 4 - GameWorld.frame % 2, GameWorld.enemyY[i] + 8 - GameWorld.frame % 2, 20);
        g.drawImage(GameWorld.spriteSheets[38][3], GameWorld.enemyX[i] + 4 - GameWorld.frame % 2, GameWorld.enemyY[i] + 8 - GameWorld.frame % 2, 20);
        g.drawImage(GameWorld.spriteSheets[38][4], GameWorld.enemyX[i] - 24 + GameWorld.frame % 2, GameWorld.enemyY[i] + 8 - GameWorld.frame % 2, 20);
        if (GameWorld.enemyType[i] != 55) {
            g.drawImage(GameWorld.spriteSheets[38][6 + GameWorld.bobTable4[GameWorld.frame % 4]], GameWorld.enemyX[i] - 9, GameWorld.enemyY[i] + 8 - GameWorld.frame % 2, 40);
        }
        if (GameWorld.enemyType[i] != 54) {
            g.drawImage(GameWorld.spriteSheets[38][9 + GameWorld.bobTable4[GameWorld.frame % 4]], GameWorld.enemyX[i] + 8, GameWorld.enemyY[i] + 12 - GameWorld.frame % 2, 36);
        }
        if (GameWorld.enemyType[i] != 18) {
            g.drawImage(GameWorld.spriteSheets[38][12 + GameWorld.bobTable4[GameWorld.frame % 4]], GameWorld.enemyX[i], GameWorld.enemyY[i] + 8 - GameWorld.frame % 2, 17);
        }
        g.drawImage(GameWorld.spriteSheets[38][0], GameWorld.enemyX[i], GameWorld.enemyY[i] + 8 + GameWorld.frame % 2, 33);
    }

    /**
     * Draws Pillar.
     */
    public static final void drawPillar(final Graphics g, final int i) {
        // Flip 0 and flip 1 show frames 12 and 13 of sheet 48 in opposite phase, so two pieces
        // with different flips never show the same frame on the same tick.
        if (GameWorld.enemyFlip[i] == 0) {
            g.drawImage(GameWorld.spriteSheets[48][12 + GameWorld.frame % 2], GameWorld.enemyX[i], GameWorld.enemyY[i], 3);
        } else {
            g.drawImage(GameWorld.spriteSheets[48][13 - GameWorld.frame % 2], GameWorld.enemyX[i], GameWorld.enemyY[i], 3);
        }
    }

    /**
     * Draws the giant boss set piece on sheet 48.
     */
    public static final void drawGiant(final Graphics g, final int i) {
        if (GameWorld.flashTimer > 0) {
            if (GameWorld.frame % 2 == 0)
                return;
        }
        // Frame 0 of sheet 48 is the base for type 57, and frame 1 for any other type. Parts 6 to
        // 11 are placed relative to y - 62 and all bob together by frame parity.
        if (GameWorld.enemyType[i] == 57) {
            g.drawImage(GameWorld.spriteSheets[48][0], GameWorld.enemyX[i] + 2, GameWorld.enemyY[i] + 16 - 8, 33);
        } else {
            g.drawImage(GameWorld.spriteSheets[48][1], GameWorld.enemyX[i] + 2, GameWorld.enemyY[i] + 16 - 8, 33);
        }
        g.drawImage(GameWorld.spriteSheets[48][6], GameWorld.enemyX[i] - 4, GameWorld.enemyY[i] - 54 + 9 - 8 + GameWorld.frame % 2, 3);
        g.drawImage(GameWorld.spriteSheets[48][7], GameWorld.enemyX[i] + 12, GameWorld.enemyY[i] - 54 + 16 - 8 + GameWorld.frame % 2, 3);
        g.drawImage(GameWorld.spriteSheets[48][8], GameWorld.enemyX[i] - 24, GameWorld.enemyY[i] - 54 + 33 - 8 + GameWorld.frame % 2, 3);
        g.drawImage(GameWorld.spriteSheets[48][9], GameWorld.enemyX[i], GameWorld.enemyY[i] - 54 + 32 - 8 + GameWorld.frame % 2, 3);
        g.drawImage(GameWorld.spriteSheets[48][11], GameWorld.enemyX[i] + 20, GameWorld.enemyY[i] - 54 + 34 - 8 + GameWorld.frame % 2, 3);
        g.drawImage(GameWorld.spriteSheets[48][10], GameWorld.enemyX[i] + 31, GameWorld.enemyY[i] - 54 + 29 - 8 + GameWorld.frame % 2, 3);
        // Except in type 57, two side parts are drawn with BOTTOM | RIGHT and BOTTOM | LEFT
        // anchors: frames 3 and 5 normally, 2 and 4 in type 41.
        if (GameWorld.enemyType[i] != 57) {
            int belowY = 3;
            if (GameWorld.enemyType[i] == 41) {
                belowY = 2;
            }
            g.drawImage(GameWorld.spriteSheets[48][belowY], GameWorld.enemyX[i] - 18, GameWorld.enemyY[i] - 18 - 8, 40);
            g.drawImage(GameWorld.spriteSheets[48][belowY + 2], GameWorld.enemyX[i] + 20, GameWorld.enemyY[i] - 18 - 8, 36);
        }
    }

    /**
     * Draws the Tank.
     */
    public static final void drawTank(final Graphics g, final int i) {
        if (GameWorld.enemyType[i] == 8 && GameWorld.frame % 2 == 0) {
            return;
        }
        // State 174 draws its left side from sheet 46 and a plain right side from sheet 47, and
        // state 175 is the mirror. In type 56 the outer frame is 1 while the parameter is positive
        // and 0 after, with frame 2 beside it. In other types only frame 3 is shown on each side.
        if (GameWorld.enemyState[i] == 174) {
            if (GameWorld.enemyType[i] == 56) {
                if (GameWorld.enemyParam[i] > 0) {
                    g.drawImage(GameWorld.spriteSheets[46][1], GameWorld.enemyX[i] - 20, GameWorld.enemyY[i] - 11 + 8, 40);
                } else {
                    g.drawImage(GameWorld.spriteSheets[46][0], GameWorld.enemyX[i] - 20, GameWorld.enemyY[i] - 11 + 8, 40);
                }
                g.drawImage(GameWorld.spriteSheets[46][2], GameWorld.enemyX[i] - 11, GameWorld.enemyY[i] - 12 + 8, 33);
            } else {
                g.drawImage(GameWorld.spriteSheets[46][3], GameWorld.enemyX[i] - 9, GameWorld.enemyY[i] - 13 + 8, 33);
            }
            g.drawImage(GameWorld.spriteSheets[47][3], GameWorld.enemyX[i] + 9, GameWorld.enemyY[i] - 13 + 8, 33);
        }
        if (GameWorld.enemyState[i] == 175) {
            if (GameWorld.enemyType[i] == 56) {
                if (GameWorld.enemyParam[i] > 0) {
                    g.drawImage(GameWorld.spriteSheets[47][1], GameWorld.enemyX[i] + 20, GameWorld.enemyY[i] - 11 + 8, 36);
                } else {
                    g.drawImage(GameWorld.spriteSheets[47][0], GameWorld.enemyX[i] + 20, GameWorld.enemyY[i] - 11 + 8, 36);
                }
                g.drawImage(GameWorld.spriteSheets[47][2], GameWorld.enemyX[i] + 11, GameWorld.enemyY[i] - 12 + 8, 33);
            } else {
                g.drawImage(GameWorld.spriteSheets[47][3], GameWorld.enemyX[i] + 9, GameWorld.enemyY[i] - 13 + 8, 33);
            }
            g.drawImage(GameWorld.spriteSheets[46][3], GameWorld.enemyX[i] - 9, GameWorld.enemyY[i] - 13 + 8, 33);
        }
        // Body parts 4 to 9 of sheet 46 are drawn in every state, after the side parts, and the
        // upper ones bob by frame parity.
        g.drawImage(GameWorld.spriteSheets[46][4], GameWorld.enemyX[i], GameWorld.enemyY[i] + 8, 33);
        g.drawImage(GameWorld.spriteSheets[46][5], GameWorld.enemyX[i] + 1, GameWorld.enemyY[i] - 20 - 30 + 8 + GameWorld.frame % 2, 3);
        g.drawImage(GameWorld.spriteSheets[46][6], GameWorld.enemyX[i], GameWorld.enemyY[i] - 30 + 8 + GameWorld.frame % 2, 3);
        g.drawImage(GameWorld.spriteSheets[46][7], GameWorld.enemyX[i] - 1, GameWorld.enemyY[i] + 15 - 30 + 8 + GameWorld.frame % 2, 3);
        g.drawImage(GameWorld.spriteSheets[46][8], GameWorld.enemyX[i] - 16, GameWorld.enemyY[i] - 30 - 3 + 8 + GameWorld.frame % 2, 3);
        g.drawImage(GameWorld.spriteSheets[46][9], GameWorld.enemyX[i] + 16, GameWorld.enemyY[i] - 30 - 2 + 8 + GameWorld.frame % 2, 3);
    }

    /**
     * Draws the hovering platform enemy from sheet 36.
     */
    public static final void drawPlatform(final Graphics g, final int i) {
        if (GameWorld.enemyType[i] == 8 && GameWorld.frame % 2 == 0) {
            return;
        }
        // Frames 0, 3, 4 and 5 of sheet 36 are always drawn, and parts 4 and 5 move toward each
        // other on odd frames. The top frame from the enemy's own sheet is 1 for type 2, 2 for
        // type 46, and 0 for everything else. The branch for 18, 8, 47 and 39 gives the same 0 as
        // the default.
        g.drawImage(GameWorld.spriteSheets[36][0], GameWorld.enemyX[i], GameWorld.enemyY[i] + 8, 33);
        g.drawImage(GameWorld.spriteSheets[36][3], GameWorld.enemyX[i], GameWorld.enemyY[i] - 16 + GameWorld.frame % 2, 33);
        g.drawImage(GameWorld.spriteSheets[36][4], GameWorld.enemyX[i] - 24 + GameWorld.frame % 2, GameWorld.enemyY[i] - 3, 33);
        g.drawImage(GameWorld.spriteSheets[36][5], GameWorld.enemyX[i] + 25 - GameWorld.frame % 2, GameWorld.enemyY[i] - 3, 33);
        int belowY = 0;
        if (GameWorld.enemyType[i] == 2) {
            belowY = 1;
        } else if (GameWorld.enemyType[i] == 18 || GameWorld.enemyType[i] == 8 || GameWorld.enemyType[i] == 47 || GameWorld.enemyType[i] == 39) {
            belowY = 0;
        } else if (GameWorld.enemyType[i] == 46) {
            belowY = 2;
        }
        g.drawImage(GameWorld.spriteSheets[GameWorld.enemyState[i] - 128][belowY], GameWorld.enemyX[i], GameWorld.enemyY[i] + 8, 33);
    }

    /**
     * Draws a large creature whose moving frames follow the eight-entry
     * spiral table.
     */
    public static final void drawLargeCreature(final Graphics g, final int i) {
        int type = 0;
        if (GameWorld.enemyType[i] == 59 || GameWorld.enemyType[i] == 3 || GameWorld.enemyType[i] == 6 || GameWorld.enemyType[i] == 4 || GameWorld.enemyType[i] == 5 || GameWorld.enemyType[i] == 31)  {
            // Moving types step through spiralTable8 with frame % 8, an eight-frame cycle. The
            // rest use fixed frames and the hurt-group blink.
            type = GameWorld.spiralTable8[GameWorld.frame % 8];
        } else {
            if (GameWorld.enemyType[i] == 7 || GameWorld.enemyType[i] == 1 || GameWorld.enemyType[i] == 29 || GameWorld.enemyType[i] == 30 || GameWorld.enemyType[i] == 27 || GameWorld.enemyType[i] == 28)  {
                type = 2;
            } else {
                if (GameWorld.enemyType[i] == 2) {
                    type = 3;
                } else {
                    if (GameWorld.enemyType[i] == 8 || GameWorld.enemyType[i] == 10 || GameWorld.enemyType[i] == 9 || GameWorld.enemyType[i] == 11 || GameWorld.enemyType[i] == 12)  {
                        if (GameWorld.invulnerable <= 0 || GameWorld.enemyParam[i] <= 10 && GameWorld.frame % 2 != 0) {
                            type = 1;
                        } else {
                            type = 0;
                        }
                    }
                }
            }
        }
        g.drawImage(GameWorld.spriteSheets[GameWorld.enemyState[i] - 128][type], GameWorld.enemyX[i], GameWorld.enemyY[i] + 8, 33);
    }

    /**
     * Draws a rolling rock: moving frames follow the four-entry bob table.
     */
    public static final void drawRock(final Graphics g, final int i) {
        int type = 0;
        if (GameWorld.enemyType[i] == 59 || GameWorld.enemyType[i] == 3 || GameWorld.enemyType[i] == 4 || GameWorld.enemyType[i] == 31)  {
            // Adding one to the bob table value gives the moving frame, so a table entry of 0 maps
            // to frame 1.
            type = GameWorld.bobTable4[GameWorld.frame % 4];
            type++;
        } else {
            if (GameWorld.enemyType[i] == 1 || GameWorld.enemyType[i] == 7)  {
                type = 2;
            } else {
                if (GameWorld.enemyType[i] == 2)  {
                    type = 3;
                } else {
                    if (GameWorld.enemyType[i] == 8 || GameWorld.enemyType[i] == 10 || GameWorld.enemyType[i] == 9 || GameWorld.enemyType[i] == 11 || GameWorld.enemyType[i] == 12) {
                        if (GameWorld.invulnerable <= 0 || GameWorld.enemyParam[i] <= 10 && GameWorld.frame % 2 != 0) {
                            type = 1;
                        } else {
                            type = 0;
                        }
                    }
                }
            }
        }
        g.drawImage(GameWorld.spriteSheets[GameWorld.enemyState[i] - 128][type], GameWorld.enemyX[i], GameWorld.enemyY[i] + 8, 33);
    }

    /**
     * Draws the ground car.
     */
    public static final void drawCar(final Graphics g, final int i) {
        int type = 0;
        if (GameWorld.enemyType[i] == 59 || GameWorld.enemyType[i] == 3 || GameWorld.enemyType[i] == 6 || GameWorld.enemyType[i] == 4 || GameWorld.enemyType[i] == 5 || GameWorld.enemyType[i] == 7 || GameWorld.enemyType[i] == 1 || GameWorld.enemyType[i] == 29 || GameWorld.enemyType[i] == 30 || GameWorld.enemyType[i] == 27 || GameWorld.enemyType[i] == 28)  {
            // For the moving and walking types, an extra part from bobTable4 + 1 is drawn 8 px to
            // one side at a height from yOffsetTable4. It goes to the right with BOTTOM | LEFT in
            // state 154 and to the left with BOTTOM | RIGHT otherwise. The body then uses frame 1.
            final int belowY = GameWorld.bobTable4[GameWorld.frame % 4] + 1;
            if (GameWorld.enemyState[i] == 154) {
                g.drawImage(GameWorld.spriteSheets[GameWorld.enemyState[i] - 128][belowY], GameWorld.enemyX[i] + 8, GameWorld.enemyY[i] + GameWorld.yOffsetTable4[GameWorld.frame % 4], 36);
            } else {
                g.drawImage(GameWorld.spriteSheets[GameWorld.enemyState[i] - 128][belowY], GameWorld.enemyX[i] - 8, GameWorld.enemyY[i] + GameWorld.yOffsetTable4[GameWorld.frame % 4], 40);
            }
            type = 1;
        } else {
            if (GameWorld.enemyType[i] == 2) {
                type = 0;
            } else if (GameWorld.enemyType[i] == 8 || GameWorld.enemyType[i] == 10 || GameWorld.enemyType[i] == 9 || GameWorld.enemyType[i] == 11 || GameWorld.enemyType[i] == 12) {
                if (GameWorld.invulnerable <= 0 || GameWorld.enemyParam[i] <= 10 && GameWorld.frame % 2 != 0) {
                    type = 6;
                } else {
                    type = 5;
                }
            }
        }
        /* Frames 5 and up come from sheet 26 */
        if (type < 5) {
            g.drawImage(GameWorld.spriteSheets[GameWorld.enemyState[i] - 128][type], GameWorld.enemyX[i], GameWorld.enemyY[i] + 16, 33);
        } else {
            g.drawImage(GameWorld.spriteSheets[26][type], GameWorld.enemyX[i], GameWorld.enemyY[i] + 16, 33);
        }
    }

    /**
     * Draws a bird. While in type 18 it also spawns a projectile when
     * {@code enemyParam[i]} reaches 5.
     */
    public static final void drawBird(final Graphics g, final int i) {
        int rightx = 0;
        int type = 0;
        // Types 59, 42 and 43 animate through bobTable4 + 1, and types 1 and 2 hold frame 3.
        if (GameWorld.enemyType[i] == 59 || GameWorld.enemyType[i] == 42 || GameWorld.enemyType[i] == 43)  {
            type = GameWorld.bobTable4[GameWorld.frame % 4];
            type++;
        } else {
            if (GameWorld.enemyType[i] == 1 || GameWorld.enemyType[i] == 2)  {
                type = 3;
            } else {
                if (GameWorld.enemyType[i] == 8 || GameWorld.enemyType[i] == 10 || GameWorld.enemyType[i] == 9 || GameWorld.enemyType[i] == 11 || GameWorld.enemyType[i] == 12)  {
                    if (GameWorld.invulnerable <= 0 || GameWorld.enemyParam[i] <= 10 && GameWorld.frame % 2 != 0) {
                        type = 1;
                    } else {
                        type = 0;
                    }
                } else {
                    if (GameWorld.enemyType[i] == 18)  {
                        // In type 18 the frame depends on the parameter: frame 7 below 6, frame 6
                        // from 6 to 9, and frame 0 from 10 up. The sideways shift reverses between
                        // the two lower bands and between states 156 and 157.
                        if (GameWorld.enemyParam[i] < 6) {
                            type = 7;
                            if (GameWorld.enemyState[i] == 156) {
                                rightx = 2;
                            } else {
                                rightx = -2;
                            }
                        } else if (GameWorld.enemyParam[i] < 10) {
                            type = 6;
                            if (GameWorld.enemyState[i] == 156) {
                                rightx = -3;
                            } else {
                                rightx = 3;
                            }
                        }
                        g.drawImage(GameWorld.spriteSheets[GameWorld.enemyState[i] - 128][type], GameWorld.enemyX[i] + rightx, GameWorld.enemyY[i] + 8, 33);
                        // When the parameter equals 5, this draw call also spawns a state-190
                        // projectile of type 39 15 px out on the facing side and draws frame 5 12
                        // px out. This happens on each call made while the parameter is 5.
                        if (GameWorld.enemyParam[i] == 5) {
                            int missileX;
                            if (GameWorld.enemyState[i] == 156) {
                                missileX = -12;
                                int slot = GameWorld.spawnEnemy(GameWorld.enemyX[i] - 15, GameWorld.enemyY[i] + 8, 190, 14, 5);
                                if (slot != -1) {
                                    GameWorld.enemyType[slot] = 39;
                                }
                            } else {
                                missileX = 12;
                                int slot = GameWorld.spawnEnemy(GameWorld.enemyX[i] + 15, GameWorld.enemyY[i] + 8, 190, 14, 5);
                                if (slot != -1) {
                                    GameWorld.enemyType[slot] = 39;
                                }
                            }
                            g.drawImage(GameWorld.spriteSheets[GameWorld.enemyState[i] - 128][5], GameWorld.enemyX[i] + missileX, GameWorld.enemyY[i] + 2, 33);
                        }
                        return;
                    }
                }
            }
        }
        g.drawImage(GameWorld.spriteSheets[GameWorld.enemyState[i] - 128][type], GameWorld.enemyX[i], GameWorld.enemyY[i] + 8, 33);
    }

    /**
     * Draws effect-style enemies from sheet 22. Types 40 and 41 also
     * advance their state here: 40 turns into 18 when its counter runs
     * out, 41 is removed.
     */
    public static final void drawEffect(final Graphics g, final int i, final int viewX, final int viewY) {
		// Type 8 with invulnerable exactly 0 first adds effectImages[60], top-left anchored 20 px
		// up and to the left of the enemy.
		if (GameWorld.enemyType[i] == 8 && GameWorld.invulnerable == 0) {
			g.drawImage(GameWorld.effectImages[60], GameWorld.enemyX[i] - 20, GameWorld.enemyY[i] - 20, 20);
		}
		if (GameWorld.enemyType[i] == 40) {
			// Type 40 uses frame 4 - (param >> 3), so parameter 24 shows frame 1, 8 shows frame 3
			// and 0 shows frame 4. At 0 or less it becomes type 18 with parameter 50, which the
			// type 18 branch below then draws.
			g.drawImage(GameWorld.spriteSheets[22][4 - (GameWorld.enemyParam[i] >> 3)], GameWorld.enemyX[i], GameWorld.enemyY[i] + 8, 33);
			if (GameWorld.enemyParam[i] <= 0) {
				GameWorld.enemyParam[i] = 50;
				GameWorld.enemyType[i] = 18;
			}
        } else if (GameWorld.enemyType[i] == 41) {
            // Type 41 shows frame 2 + (param >> 3): frame 5 at parameter 24, frame 2 below 8. Once
            // the parameter is 0 or less the slot is removed instead of drawn.
            if (GameWorld.enemyParam[i] > 0) {
                g.drawImage(GameWorld.spriteSheets[22][2 + (GameWorld.enemyParam[i] >> 3)], GameWorld.enemyX[i], GameWorld.enemyY[i] + 8, 33);
			} else {
				GameWorld.removeEnemy(i);
			}
		} else if (GameWorld.enemyType[i] == 18) {
			// Type 18 is drawn in parameter bands. From 21 to 29, frame 5 rises as the parameter
			// falls and sits (param - 20) << 1 below the base, because shift binds looser than
			// minus. At 29 it is 18 px down and at 21 it is 2 px down.
			if (GameWorld.enemyParam[i] > 20 && GameWorld.enemyParam[i] < 30) {
				/* Clip to the part above the enemy's base line */
		        g.setClip(-viewX, -viewY, 176, GameWorld.enemyY[i] + viewY);
				// The clip starts at -viewY and is enemyY + viewY tall, so its lower edge is
				// exactly enemyY in drawing coordinates. The bottom-anchored frame is therefore
				// cut off at the enemy's base line.
				g.drawImage(GameWorld.spriteSheets[22][5], GameWorld.enemyX[i] - 2, 
						GameWorld.enemyY[i] + (GameWorld.enemyParam[i] - 20 << 1), 33);
	            // Resetting the clip to 176 by 220 from (-viewX, -viewY) restores the full area.
	            // Without this, later drawing would also be cut at enemyY.
	            g.setClip(-viewX, -viewY, 176, 220);
			} else if (GameWorld.enemyParam[i] <= 20 && GameWorld.enemyParam[i] > 10) {
				// From 11 to 20, frames 5 and 6 alternate: frame % 8 of 5, 6 or 7 picks frame 5 at
				// x - 2, and 0 to 4 picks frame 6 at x + 2.
				if (GameWorld.frame % 8 > 4) {
					g.drawImage(GameWorld.spriteSheets[22][5], GameWorld.enemyX[i] - 2, GameWorld.enemyY[i], 33);
				} else {
					g.drawImage(GameWorld.spriteSheets[22][6], GameWorld.enemyX[i] + 2, GameWorld.enemyY[i], 33);
				}
			} else if (GameWorld.enemyParam[i] <= 10) {
				/* Clip to the part above the enemy's base line */
		        g.setClip(-viewX, -viewY, 176, GameWorld.enemyY[i] + viewY);
				// At 10 and below, frame 5 sinks again: y - (param << 1) + 20 is enemyY at
				// parameter 10 and enemyY + 20 at 0, clipped at the base line as above.
				g.drawImage(GameWorld.spriteSheets[22][5], GameWorld.enemyX[i] - 2, 
						GameWorld.enemyY[i] - (GameWorld.enemyParam[i] << 1) + 20, 33);
	            g.setClip(-viewX, -viewY, 176, 220);
			}
			// Frame 1 is added 1 px down below parameter 40, and base frame 4 is drawn in every
			// band. So between 30 and 39 no frame 5 is drawn, and from 40 up only the base shows.
			if (GameWorld.enemyParam[i] < 40) {
				g.drawImage(GameWorld.spriteSheets[22][1], GameWorld.enemyX[i], GameWorld.enemyY[i] + 1, 33);
			}
			g.drawImage(GameWorld.spriteSheets[22][4], GameWorld.enemyX[i], GameWorld.enemyY[i] + 8, 33);
		} else if (GameWorld.enemyType[i] == 2) {
			g.drawImage(GameWorld.spriteSheets[22][4], GameWorld.enemyX[i], GameWorld.enemyY[i] + 8, 33);
		} else {
            // Other types blink only while invulnerable is positive: frame 0 when the parameter is
            // above 10 or on even frames, and base frame 4 otherwise.
            if (GameWorld.invulnerable > 0) {
                if (GameWorld.enemyParam[i] > 10 || GameWorld.frame % 2 == 0) {
                    g.drawImage(GameWorld.spriteSheets[22][0], GameWorld.enemyX[i], GameWorld.enemyY[i] + 8, 33);
				} else {
					g.drawImage(GameWorld.spriteSheets[22][4], GameWorld.enemyX[i], GameWorld.enemyY[i] + 8, 33);
				}
			} else {
				g.drawImage(GameWorld.spriteSheets[22][4], GameWorld.enemyX[i], GameWorld.enemyY[i] + 8, 33);
			}
		}
	}

    /**
     * Draws a marker enemy: moving frames follow the four-entry bob table.
     */
    public static final void drawMarker(final Graphics g, final int i) {
        int type = 0;
        // Outside the hurt group the frame is bobTable4 + 1, centred 2 px above the position.
        if (GameWorld.enemyType[i] == 8 || GameWorld.enemyType[i] == 10 || GameWorld.enemyType[i] == 9 || GameWorld.enemyType[i] == 11 || GameWorld.enemyType[i] == 12) {
            if (GameWorld.invulnerable <= 0 || GameWorld.enemyParam[i] <= 10 && GameWorld.frame % 2 != 0) {
                type = 1;
            } else {
                type = 0;
            }
        } else {
            type = GameWorld.bobTable4[GameWorld.frame % 4];
            type++;
        }
        g.drawImage(GameWorld.spriteSheets[GameWorld.enemyState[i] - 128][type], GameWorld.enemyX[i], GameWorld.enemyY[i] - 2, 3);
    }

    /**
     * Draws an enemy that cycles through frames 1 to 3 while active.
     */
    public static final void drawCycler(final Graphics g, final int i) {
        int type;
        // Type 1 holds frame 1, and other types outside the hurt group cycle through frames 1, 2
        // and 3 by frame % 3. The hurt-group test is written inverted here: frame 0 when
        // invulnerable is positive and either the parameter is above 10 or the frame is even,
        // frame 4 otherwise.
        if (GameWorld.enemyType[i] != 8 && GameWorld.enemyType[i] != 10 && GameWorld.enemyType[i] != 9 && GameWorld.enemyType[i] != 11 && GameWorld.enemyType[i] != 12) {
            if (GameWorld.enemyType[i] == 1) {
                type = 1;
            } else {
                type = 1 + GameWorld.frame % 3;
            }
        } else if (GameWorld.invulnerable > 0 && (GameWorld.enemyParam[i] > 10 || GameWorld.frame % 2 == 0)) {
            type = 0;
        } else {
            type = 4;
        }
        g.drawImage(GameWorld.spriteSheets[GameWorld.enemyState[i] - 128][type], GameWorld.enemyX[i], GameWorld.enemyY[i] + 8, 33);
    }

    /**
     * Draws a single-frame enemy with separate frames for types 59/18,
     * 2 and 19.
     */
    public static final void drawCharger(final Graphics g, final int i) {
        int type;
        // Types 59 and 18 use frame 2, type 2 uses frame 3 and type 19 uses frame 4. Every other
        // type, not only the hurt group, gets the blink choice between 0 and 1.
        if (GameWorld.enemyType[i] != 59 && GameWorld.enemyType[i] != 18) {
            if (GameWorld.enemyType[i] == 2) {
                type = 3;
            } else if (GameWorld.enemyType[i] == 19) {
                type = 4;
            } else if (GameWorld.invulnerable > 0 && (GameWorld.enemyParam[i] > 10 || GameWorld.frame % 2 == 0)) {
                type = 0;
            } else {
                type = 1;
            }
        } else {
            type = 2;
        }
        g.drawImage(GameWorld.spriteSheets[GameWorld.enemyState[i] - 128][type], GameWorld.enemyX[i], GameWorld.enemyY[i] + 8, 33);
    }

    /**
     * Draws frame 0 while the enemy is in type 20, frame 1 otherwise.
     */
    public static final void drawTwoState(final Graphics g, final int i) {
        // Both frames are centred on the position (anchor 3) with no vertical offset.
        if (GameWorld.enemyType[i] == 20) {
            g.drawImage(GameWorld.spriteSheets[GameWorld.enemyState[i] - 128][0], GameWorld.enemyX[i], GameWorld.enemyY[i], 3);
            return;
        }
        g.drawImage(GameWorld.spriteSheets[GameWorld.enemyState[i] - 128][1], GameWorld.enemyX[i], GameWorld.enemyY[i], 3);
    }

    /**
     * Draws frame 5 of sheet 16 while the enemy is in type 20, of sheet 17
     * otherwise.
     */
    public static final void drawSpearTip(final Graphics g, final int i) {
        // The type picks the sheet, not the frame: sheets 16 and 17 both use frame 5, centred 2 px
        // above the position.
        if (GameWorld.enemyType[i] == 20) {
            g.drawImage(GameWorld.spriteSheets[16][5], GameWorld.enemyX[i], GameWorld.enemyY[i] - 2, 3);
            return;
        }
        g.drawImage(GameWorld.spriteSheets[17][5], GameWorld.enemyX[i], GameWorld.enemyY[i] - 2, 3);
    }

}
