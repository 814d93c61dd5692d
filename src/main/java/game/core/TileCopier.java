/*
 * Rebuilds the cell and data lists of three groups of seven GameConfig tables as copies taken from
 * source tables. For each pass p from 0 to 2, the targets are tables 14p to 14p+6, and the source
 * index is target + 7*(9 - 2p). The offsets 63, 49 and 35 therefore all land on tables 63 to 69,
 * so every group receives the same seven sources. copyAllCells does both lists when
 * Config.copyCells is set; the two private methods each repeat one half without that check.
 */
package game.core;

public final class TileCopier {
   // Copies the cell lists of the source tables onto the first seven tables of each group
   public static void copyAllCells() {
      // When the flag is false nothing is touched, and the tables keep their lists as loaded.
      if(Config.copyCells) {
         // Passes 0, 1 and 2 select target groups 0-6, 14-20 and 28-34. Tables 7-13 and 21-27 are
         // never written here.
         for(int pass = 0; pass <= 2; ++pass) {
            // The loop variable is a short, but its largest value is 34, so the cast cannot wrap.
            for(short table = (short)(pass * 14); table <= (short)(pass * 14 + 6); ++table) {
               // Example: pass 1 and table 15 give a source of 15 + 7*(9 - 2) = 64. The new array
               // matches the source length, so a source with zero cells leaves an empty target
               // list. A null source list, or fewer than 70 tables, throws here.
               GameConfig.tables[table].cellList = new Cell[GameConfig.tables[table + 7 * (9 - (pass << 1))].cellList.length];

               // The bound is the new target length, which equals the source length, so the index
               // is valid for both arrays.
               for(int index = 0; index < GameConfig.tables[table].cellList.length; ++index) {
                  // A fresh Cell per slot keeps target and source from sharing Cell objects, so
                  // later edits to one list's cells do not show in the other. Only the Cell itself
                  // is new; its thirteen fields are assigned one by one.
                  GameConfig.tables[table].cellList[index] = new Cell();
                  GameConfig.tables[table].cellList[index].x = GameConfig.tables[table + 7 * (9 - (pass << 1))].cellList[index].x;
                  GameConfig.tables[table].cellList[index].y = GameConfig.tables[table + 7 * (9 - (pass << 1))].cellList[index].y;
                  GameConfig.tables[table].cellList[index].width = GameConfig.tables[table + 7 * (9 - (pass << 1))].cellList[index].width;
                  GameConfig.tables[table].cellList[index].height = GameConfig.tables[table + 7 * (9 - (pass << 1))].cellList[index].height;
                  GameConfig.tables[table].cellList[index].type = GameConfig.tables[table + 7 * (9 - (pass << 1))].cellList[index].type;
                  GameConfig.tables[table].cellList[index].frame = GameConfig.tables[table + 7 * (9 - (pass << 1))].cellList[index].frame;
                  GameConfig.tables[table].cellList[index].flags = GameConfig.tables[table + 7 * (9 - (pass << 1))].cellList[index].flags;
                  GameConfig.tables[table].cellList[index].state = GameConfig.tables[table + 7 * (9 - (pass << 1))].cellList[index].state;
                  GameConfig.tables[table].cellList[index].layer = GameConfig.tables[table + 7 * (9 - (pass << 1))].cellList[index].layer;
                  GameConfig.tables[table].cellList[index].color = GameConfig.tables[table + 7 * (9 - (pass << 1))].cellList[index].color;
                  GameConfig.tables[table].cellList[index].offsetX = GameConfig.tables[table + 7 * (9 - (pass << 1))].cellList[index].offsetX;
                  GameConfig.tables[table].cellList[index].offsetY = GameConfig.tables[table + 7 * (9 - (pass << 1))].cellList[index].offsetY;
                  // A field added to Cell must be added to this run of assignments and to the
                  // other three matching blocks, or it stays at its default in every copy.
                  GameConfig.tables[table].cellList[index].extra = GameConfig.tables[table + 7 * (9 - (pass << 1))].cellList[index].extra;
               }
            }
         }

         // Second half: the same target-to-source mapping, applied to dataList instead of
         // cellList. Targets and sources are disjoint tables, and the halves touch separate
         // arrays, so running this after the cell lists does not change the outcome.
         for(int pass = 0; pass <= 2; ++pass) {
            for(short table = (short)(pass * 14); table <= (short)(pass * 14 + 6); ++table) {
               // Example: pass 2 and table 30 read dataList from 30 + 7*(9 - 4) = 65.
               GameConfig.tables[table].dataList = new Cell[GameConfig.tables[table + 7 * (9 - (pass << 1))].dataList.length];

               for(int index = 0; index < GameConfig.tables[table].dataList.length; ++index) {
                  GameConfig.tables[table].dataList[index] = new Cell();
                  GameConfig.tables[table].dataList[index].x = GameConfig.tables[table + 7 * (9 - (pass << 1))].dataList[index].x;
                  GameConfig.tables[table].dataList[index].y = GameConfig.tables[table + 7 * (9 - (pass << 1))].dataList[index].y;
                  GameConfig.tables[table].dataList[index].width = GameConfig.tables[table + 7 * (9 - (pass << 1))].dataList[index].width;
                  GameConfig.tables[table].dataList[index].height = GameConfig.tables[table + 7 * (9 - (pass << 1))].dataList[index].height;
                  GameConfig.tables[table].dataList[index].type = GameConfig.tables[table + 7 * (9 - (pass << 1))].dataList[index].type;
                  GameConfig.tables[table].dataList[index].frame = GameConfig.tables[table + 7 * (9 - (pass << 1))].dataList[index].frame;
                  GameConfig.tables[table].dataList[index].flags = GameConfig.tables[table + 7 * (9 - (pass << 1))].dataList[index].flags;
                  GameConfig.tables[table].dataList[index].state = GameConfig.tables[table + 7 * (9 - (pass << 1))].dataList[index].state;
                  GameConfig.tables[table].dataList[index].layer = GameConfig.tables[table + 7 * (9 - (pass << 1))].dataList[index].layer;
                  GameConfig.tables[table].dataList[index].color = GameConfig.tables[table + 7 * (9 - (pass << 1))].dataList[index].color;
                  GameConfig.tables[table].dataList[index].offsetX = GameConfig.tables[table + 7 * (9 - (pass << 1))].dataList[index].offsetX;
                  GameConfig.tables[table].dataList[index].offsetY = GameConfig.tables[table + 7 * (9 - (pass << 1))].dataList[index].offsetY;
                  GameConfig.tables[table].dataList[index].extra = GameConfig.tables[table + 7 * (9 - (pass << 1))].dataList[index].extra;
               }
            }
         }

      }
   }

   /**
    * Performs the same cellList copy as the first half of copyAllCells, but unconditionally,
    * without checking Config.copyCells.
    */
   private static void copyCellList() {
      for(int pass = 0; pass <= 2; ++pass) {
         for(short table = (short)(pass * 14); table <= (short)(pass * 14 + 6); ++table) {
            // Targets 0-6, 14-20 and 28-34 all draw from tables 63-69. Any earlier cellList array
            // of a target is replaced, not reused.
            GameConfig.tables[table].cellList = new Cell[GameConfig.tables[table + 7 * (9 - (pass << 1))].cellList.length];

            for(int index = 0; index < GameConfig.tables[table].cellList.length; ++index) {
               GameConfig.tables[table].cellList[index] = new Cell();
               GameConfig.tables[table].cellList[index].x = GameConfig.tables[table + 7 * (9 - (pass << 1))].cellList[index].x;
               GameConfig.tables[table].cellList[index].y = GameConfig.tables[table + 7 * (9 - (pass << 1))].cellList[index].y;
               GameConfig.tables[table].cellList[index].width = GameConfig.tables[table + 7 * (9 - (pass << 1))].cellList[index].width;
               GameConfig.tables[table].cellList[index].height = GameConfig.tables[table + 7 * (9 - (pass << 1))].cellList[index].height;
               GameConfig.tables[table].cellList[index].type = GameConfig.tables[table + 7 * (9 - (pass << 1))].cellList[index].type;
               GameConfig.tables[table].cellList[index].frame = GameConfig.tables[table + 7 * (9 - (pass << 1))].cellList[index].frame;
               GameConfig.tables[table].cellList[index].flags = GameConfig.tables[table + 7 * (9 - (pass << 1))].cellList[index].flags;
               GameConfig.tables[table].cellList[index].state = GameConfig.tables[table + 7 * (9 - (pass << 1))].cellList[index].state;
               GameConfig.tables[table].cellList[index].layer = GameConfig.tables[table + 7 * (9 - (pass << 1))].cellList[index].layer;
               GameConfig.tables[table].cellList[index].color = GameConfig.tables[table + 7 * (9 - (pass << 1))].cellList[index].color;
               GameConfig.tables[table].cellList[index].offsetX = GameConfig.tables[table + 7 * (9 - (pass << 1))].cellList[index].offsetX;
               GameConfig.tables[table].cellList[index].offsetY = GameConfig.tables[table + 7 * (9 - (pass << 1))].cellList[index].offsetY;
               GameConfig.tables[table].cellList[index].extra = GameConfig.tables[table + 7 * (9 - (pass << 1))].cellList[index].extra;
            }
         }
      }

   }

   /**
    * Performs the same dataList copy as the second half of copyAllCells, also without the
    * Config.copyCells check.
    */
   private static void copyDataList() {
      for(int pass = 0; pass <= 2; ++pass) {
         for(short table = (short)(pass * 14); table <= (short)(pass * 14 + 6); ++table) {
            // Example: pass 0 and table 6 read dataList from 6 + 63 = 69, the last source table.
            GameConfig.tables[table].dataList = new Cell[GameConfig.tables[table + 7 * (9 - (pass << 1))].dataList.length];

            for(int index = 0; index < GameConfig.tables[table].dataList.length; ++index) {
               // As in copyCellList, each slot gets a new Cell whose fields are copied one by one
               // from the source cell at the same index.
               GameConfig.tables[table].dataList[index] = new Cell();
               GameConfig.tables[table].dataList[index].x = GameConfig.tables[table + 7 * (9 - (pass << 1))].dataList[index].x;
               GameConfig.tables[table].dataList[index].y = GameConfig.tables[table + 7 * (9 - (pass << 1))].dataList[index].y;
               GameConfig.tables[table].dataList[index].width = GameConfig.tables[table + 7 * (9 - (pass << 1))].dataList[index].width;
               GameConfig.tables[table].dataList[index].height = GameConfig.tables[table + 7 * (9 - (pass << 1))].dataList[index].height;
               GameConfig.tables[table].dataList[index].type = GameConfig.tables[table + 7 * (9 - (pass << 1))].dataList[index].type;
               GameConfig.tables[table].dataList[index].frame = GameConfig.tables[table + 7 * (9 - (pass << 1))].dataList[index].frame;
               GameConfig.tables[table].dataList[index].flags = GameConfig.tables[table + 7 * (9 - (pass << 1))].dataList[index].flags;
               GameConfig.tables[table].dataList[index].state = GameConfig.tables[table + 7 * (9 - (pass << 1))].dataList[index].state;
               GameConfig.tables[table].dataList[index].layer = GameConfig.tables[table + 7 * (9 - (pass << 1))].dataList[index].layer;
               GameConfig.tables[table].dataList[index].color = GameConfig.tables[table + 7 * (9 - (pass << 1))].dataList[index].color;
               GameConfig.tables[table].dataList[index].offsetX = GameConfig.tables[table + 7 * (9 - (pass << 1))].dataList[index].offsetX;
               GameConfig.tables[table].dataList[index].offsetY = GameConfig.tables[table + 7 * (9 - (pass << 1))].dataList[index].offsetY;
               GameConfig.tables[table].dataList[index].extra = GameConfig.tables[table + 7 * (9 - (pass << 1))].dataList[index].extra;
            }
         }
      }

   }
}
