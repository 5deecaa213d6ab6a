/*
 * Gson reads the generic argument from this subclass's superclass, so getType yields
 * ArrayList<FamilyMember> for parsing member lists.
 */
package cn.obterel.scard.activity;

import cn.obterel.scard.meta.FamilyMember;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class FamilyMemberListTypeToken extends TypeToken<ArrayList<FamilyMember>> {
  final FamilyMemberActivity activity;

  FamilyMemberListTypeToken(
      final FamilyMemberActivity activity
  ) {
    this.activity = activity;
  }
}
