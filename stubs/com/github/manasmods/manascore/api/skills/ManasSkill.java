// Stand-in for ManasCore's skill: a registered kind of skill.
package com.github.manasmods.manascore.api.skills;

public class ManasSkill {
}
